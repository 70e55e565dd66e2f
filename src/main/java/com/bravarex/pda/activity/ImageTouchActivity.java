/*
 * Shows one image, given by URL in the "imageUrl" intent extra, in a pan-and-zoom view, and closes
 * the screen when the image is tapped. initDatas has Glide download the image to a file and passes
 * that file to the view once it is ready; configViews limits zoom to between 1x and 10x.
 */
package com.bravarex.pda.activity;

import android.graphics.PointF;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.StatusBarUtil;

import java.io.File;

public class ImageTouchActivity extends BaseActivity {

    SubsamplingScaleImageView imageView;

    @Override
    public void initWindow() {
        // Makes the status bar translucent with zero alpha, so the image can extend behind it.
        StatusBarUtil.setTranslucent(this, 0);
    }

    @Override
    public void configViews() {
        imageView.setMinScale(1f);
        imageView.setMaxScale(10f);
    }

    @Override
    public void initDatas() {
        String pictureUrl = getIntent().getStringExtra("imageUrl");

        // downloadOnly fetches the raw file rather than a decoded bitmap, because the subsampling
        // view reads and decodes the image from the file URI itself.
        Glide.with(this)
                .load(pictureUrl)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // The initial view state is scale 0.5, center point (0, 0) and orientation
                        // 0.
                        imageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(0.5F, new PointF(0, 0), 0));
                    }
                });
    }

    public void onViewClicked(View view) {
        // Taps that AntiShakeUtil rejects are ignored, so a quick double tap cannot finish the
        // screen twice.
        if (AntiShakeUtil.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.imageView:
                ActivityStack.getInstance().finishActivity(ImageTouchActivity.this);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_touch;
    }
}
