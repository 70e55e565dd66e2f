/*
 * Application class that, on start, sets up the utility context, the keep-alive manager, JPush,
 * the Baidu location and trace services, and the FX60P printer API, then records a device-brand
 * flag in AppConfig. The services and printer handle are public fields created once in onCreate.
 */
package com.bravarex.pda.base;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.printer.sdk.interfaces.IPosApi;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.bravarex.keepappalive.KeepAliveManager;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.service.BaiDuTraceService;
import com.bravarex.pda.service.BaiduLocationService;
import com.bravarex.pda.utils.Fx60PrintUtil;
import com.bravarex.pda.utils.SPNoClearUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.Utils;

public class BaseApp extends MultiDexApplication {

    public BaiduLocationService locationService;
    public BaiDuTraceService traceService;
    public static String model;
    public IPosApi mPosApi;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files while the context is attached, before onCreate and the
        // service setup run.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);

        KeepAliveManager.initWithApplicationContext(getApplicationContext(), false);
        JPushInterface.setDebugMode(false); // 关闭日志
        JPushInterface.init(this); //初始化极光推送
        //百度地图定位
        locationService = new BaiduLocationService(getApplicationContext());
        traceService = new BaiDuTraceService("xxtc");
        fx60Pinit();
        initV8BrandFlag();
    }


    /**
     * fx60p初始化
     */
    private void fx60Pinit() {
        // The flag defaults to true when it was never stored. When it is false the printer is not
        // initialised, mPosApi stays null, and AppConfig.isPrintHappenException is set instead.
        if (SPUtil.getBooleanData("isInitPrintFx60p", true)) {
            mPosApi = Fx60PrintUtil.initPos(this);
        } else {
            AppConfig.isPrintHappenException = true;
        }
    }

    /**
     * 是不是V8品牌设备
     */
    private void initV8BrandFlag() {
        String brand = SPNoClearUtil.getStringData("brand", "-1");
        // The length check guards substring(0, 2); the stored default "-1" is two characters but
        // not "V8", so the flag is not set.
        if (brand.length() > 1 && brand.substring(0, 2).equals("V8")) {
            AppConfig.isV8Brand = true;
        }
    }

    public static String getModel() {
        // The property value is used when present, and null or empty falls back to Build.MODEL;
        // the static field is overwritten on each call.
        model = SystemProperties.get("ro.build.developer");
        if (model == null || "".equals(model)) {
            model = Build.MODEL;
        }
        return model;
    }
}
