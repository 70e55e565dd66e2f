/*
 * Periodically queries the application's trace service for the last hour of track history.
 * onCreate starts a timer whose first run is ten minutes after start and which then repeats every
 * ten minutes. When the app has no trace service, the task stops the service, and onDestroy
 * cancels the timer.
 */
package com.bravarex.pda.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bravarex.pda.base.BaseApp;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 轨迹监听
 */
public class TrackListenerService extends Service {
    /**
     * Ten minutes in milliseconds, used as both the first delay and the repeat period.
     */
    public static final int PERIOD_TRACK_TIME = 10 * 60 * 1000;
    
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        
        @Override
        public void run() {
            // Times are in seconds: at endTime 1,000,000, the query covers 996,400 to 1,000,000.
            long endTime = System.currentTimeMillis() / 1000;
            long startTime = endTime - 60 * 60;
            if (((BaseApp) getApplicationContext()).traceService != null) {
                ((BaseApp) getApplicationContext()).traceService.queryHistoryTrack(AppConfig.trackName, startTime, endTime, 1000, 1);
            } else {
                stopSelf();
            }
        }
    };
    
    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so this service can only be used through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        LogUtil.i("track", "定时获取经纬度已开启");
        timer.schedule(task, PERIOD_TRACK_TIME, PERIOD_TRACK_TIME);
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    
        LogUtil.i("track", "轨迹监听服务已开启");
        return super.onStartCommand(intent, flags, startId);
    }
    
    @Override
    public void onDestroy() {
        if (null != timer) {
            timer.cancel();
        }
        if (null != task) {
            task.cancel();
        }
        super.onDestroy();
    }
}
