/*
 * Logs the user out. It stops location gathering and the tracking service, clears the push tags
 * and alias, wipes saved preferences and the cached garage list, then closes every tracked
 * activity and opens the login screen. Both exit overloads run the same steps and differ only in
 * which context launches LoginActivity. back() only clears the garage list and closes activities,
 * leaving services, push registration and preferences as they are.
 */
package com.bravarex.pda.utils;

import android.app.Activity;
import android.content.Intent;

import com.bravarex.pda.activity.LoginActivity;
import com.bravarex.pda.base.BaseApp;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.common.GlobalParameter;
import com.bravarex.pda.service.TrackListenerService;
import com.bravarex.pda.utils.jpushutils.TagandAliasUtil;

import java.util.HashSet;

public class ExitLogin {
    public static void exit(Activity mContext){
        // 停止定位服务
        if (((BaseApp) Utils.getContext()).traceService!=null){
            ((BaseApp) Utils.getContext()).traceService.stopGather();
        }
        Utils.getContext().stopService(new Intent(Utils.getContext(), TrackListenerService.class));
        //极光推送别名置空
        TagandAliasUtil.TagsAction(new HashSet<String>(), CodeConfig.JPUSH_DELETE_TAGS_EXIT, 4);
        TagandAliasUtil.AliasAction("-1", CodeConfig.JPUSH_DELETE_ALIAS_EXIT, 3);
        //清除本地保存缓存数据
        SPUtil.exit();
        //单例Map置空
        GlobalParameter.garageList = null;
        // The old activities are finished first, and the login screen is opened after them.
        ActivityStack.getInstance().finishAllActivity();
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static void exit(){
        // 停止定位服务
        if (((BaseApp) Utils.getContext()).traceService!=null){
            ((BaseApp) Utils.getContext()).traceService.stopGather();
        }
        Utils.getContext().stopService(new Intent(Utils.getContext(), TrackListenerService.class));
        //极光推送别名置空
        TagandAliasUtil.TagsAction(new HashSet<String>(), CodeConfig.JPUSH_DELETE_TAGS_EXIT, 4);
        TagandAliasUtil.AliasAction("-1", CodeConfig.JPUSH_DELETE_ALIAS_EXIT, 3);
        //清除本地保存缓存数据
        SPUtil.exit();
        //单例Map置空
        GlobalParameter.garageList = null;
        ActivityStack.getInstance().finishAllActivity();
        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK, so
        // this overload cannot drop the flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getContext().startActivity(intent);
    }

    public static void back() {
        GlobalParameter.garageList = null;
        ActivityStack.getInstance().finishAllActivity();
    }
}
