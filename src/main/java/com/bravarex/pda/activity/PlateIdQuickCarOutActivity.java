/*
 * Takes a finished plate recognition from the base capture screen and packs the plate strings,
 * screen direction and saved photo path into one bean. It posts the bean as a sticky event, then
 * hands over to the quick car-out result screen.
 */
package com.bravarex.pda.activity;

import android.content.Intent;

import com.bravarex.pda.base.BasePlateidActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.EventBusUtil;

/**
 * 快速离位拍照识别
 */
public class PlateIdQuickCarOutActivity extends BasePlateidActivity {

    @Override
    protected void getResultFinish(String[] recogResult, int screenDirection, String savePicturePath) {
        EventBusContentBean bean = new EventBusContentBean();
        bean.setRecogResult(recogResult);
        bean.setSavePicturePath(savePicturePath);
        bean.setScreenDirection(screenDirection);
        //快速出场识别结果核对
        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_QUICK_CAROUT_MEMORY_RESULT, bean));
        // The sticky event is posted before the result screen starts, so that screen can still
        // read it after it registers. This capture screen is then closed.
        startActivity(new Intent(this, PlateIdQuickCarOutResultActivity.class));
        ActivityStack.getInstance().finishActivity(this);
    }
}
