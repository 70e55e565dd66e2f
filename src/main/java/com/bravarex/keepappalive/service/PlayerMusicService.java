package com.bravarex.keepappalive.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 音乐保活服务: a sticky service standing for the silent player that keeps the process alive; it
 * plays nothing.
 */
public class PlayerMusicService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
