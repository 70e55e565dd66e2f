/*
 * Loops a bundled audio clip while the service runs. The player is created once per service
 * instance, restarted on each start command and released when the service is destroyed.
 */
package com.bravarex.keepappalive.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.bravarex.pda.R;

/**
 * 音乐保活服务: a sticky service that plays a silent clip in a loop while it is started, so the
 * system keeps the process alive as one that plays sound.
 */
public class PlayerMusicService extends Service {

    private MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate so that every onStartCommand can reuse the same player.
        player = MediaPlayer.create(this, R.raw.silence);
        // Looping keeps the clip playing until release, without a completion callback.
        player.setLooping(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        player.start();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Frees the native player; the field must not be used after this.
        player.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
