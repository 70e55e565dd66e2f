/*
 * Plays one video full screen from the URI passed in the "imageUrl" extra, and closes on a tap.
 * configViews finds the view and sets its listener before initDatas starts playback. onDestroy
 * stops playback before BaseActivity tears the screen down.
 */
package com.bravarex.pda.activity;

import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.StatusBarUtil;

/**
 * 全屏播放视频，视频地址来自 "imageUrl"；点击画面关闭
 */
public class VideoTouchActivity extends BaseActivity {

    VideoView videoView;

    @Override
    public void initWindow() {
        StatusBarUtil.setTranslucent(this, 0);
    }

    @Override
    public void configViews() {
        videoView = findViewById(R.id.video_view);
        // The listener is set by hand because this class has no ButterKnife bindings;
        // onViewClicked still checks the id and filters repeated taps.
        videoView.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initDatas() {
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("imageUrl")));
        videoView.start();
    }

    public void onViewClicked(View view) {
        if (AntiShakeUtil.isInvalidClick(view)) {
            return;
        }
        if (view.getId() == R.id.video_view) {
            ActivityStack.getInstance().finishActivity(VideoTouchActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy, so the player is released while the view
        // still exists.
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_touch;
    }
}
