/*
 * A service that does nothing but return START_STICKY, asking the system to recreate it after its
 * process is killed.
 */
package com.bravarex.keepappalive.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 守护服务: a sticky service, so the system restarts the process when it is killed.
 */
public class DaemonService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is ignored; START_STICKY is returned on every start.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
