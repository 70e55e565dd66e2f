/*
 * Subclasses write only getResultFinish. This class owns the camera while the screen is resumed
 * and tracks the preview surface. The preview starts only when both exist, from whichever of
 * onResume or surfaceCreated comes second. A shutter tap arms a flag that the next preview
 * callback consumes, so each tap takes exactly one frame. Conversion, saving and recognition run
 * on the io scheduler, tied to the screen's lifetime, and this class re-enables the shutter only
 * on failure.
 */
package com.bravarex.pda.base;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravarex.pda.R;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.plateid.CoreSetup;
import com.bravarex.pda.plateid.PlateRecogEngine;
import com.bravarex.pda.utils.ToastUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Plate camera: shows the camera preview with the berth (extra "cwbh") and entry time ("rwsj").
 * The shutter keeps the next preview frame, saves it as a JPEG under
 * AppConfig.MEMORY_RESULT_PHOTO_PATH, runs the recognition engine on it and hands the result to
 * getResultFinish on the main thread. In portrait the photo is turned upright, so it is preHeight
 * wide and preWidth tall, and screenDirection is Configuration.ORIENTATION_PORTRAIT (1); in
 * landscape it is preWidth by preHeight with ORIENTATION_LANDSCAPE (2). CoreSetup.takePicMode is
 * not read: every caller asks for the preview mode (false), and the photo is a preview frame.
 */
public abstract class BasePlateidActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Read from the "coreSetup" extra, of which only preWidth and preHeight are used. The extra
     * must be passed, because onResume reads it without a null check.
     */
    private CoreSetup coreSetup;
    /**
     * Non-null only between onResume and onPause; the surface callbacks check it for that reason.
     */
    private Camera camera;
    /**
     * Non-null while the surface exists; onResume checks it before starting the preview.
     */
    private SurfaceHolder surfaceHolder;
    private View btnShutter;
    /**
     * Set by the shutter: the next preview frame becomes the photo.
     */
    private boolean takePicture;
    /**
     * Set by savePicture on the io thread before recognition runs, and read on the main thread
     * when getResultFinish is called.
     */
    private String savePicturePath;

    /**
     * recogResult: [0] plate ("" when none), [1] colour character, [7..10] plate box left, top,
     * right, bottom.
     */
    protected abstract void getResultFinish(String[] recogResult, int screenDirection, String savePicturePath);

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_plateid;
    }

    @Override
    public void initWindow() {
        // Full screen, with the screen kept on while the camera shows.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void configViews() {
        coreSetup = (CoreSetup) getIntent().getSerializableExtra("coreSetup");
        // Each extra line is hidden when its extra is missing or empty, so callers may leave
        // either one out.
        showExtra((TextView) findViewById(R.id.tv_plateid_cwbh), "泊位：", getIntent().getStringExtra("cwbh"));
        showExtra((TextView) findViewById(R.id.tv_plateid_rwsj), "入场时间：", getIntent().getStringExtra("rwsj"));
        ((SurfaceView) findViewById(R.id.sv_plateid_preview)).getHolder().addCallback(this);
        // Uses plain finish(); BaseActivity.onDestroy still removes the screen from ActivityStack.
        findViewById(R.id.iv_plateid_back).setOnClickListener(v -> finish());
        btnShutter = findViewById(R.id.btn_plateid_shutter);
        btnShutter.setOnClickListener(v -> {
            // The button is disabled before the flag is armed, so a second tap cannot arm another
            // frame while the first is being processed.
            btnShutter.setEnabled(false);
            takePicture = true;
        });
    }

    private void showExtra(TextView textView, String label, String value) {
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(label + value);
        }
    }

    @Override
    public void initDatas() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open() with no id opens the first back-facing camera, which is why portrait needs
        // the quarter turns below.
        camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // Frames then have exactly preWidth × preHeight pixels in NV21 layout; savePicture reads
        // the size back from the camera and relies on that layout.
        parameters.setPreviewSize(coreSetup.preWidth, coreSetup.preHeight);
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        // In portrait, 90 turns the displayed image upright. The frame bytes are not affected by
        // this, so savePicture turns the photo itself.
        camera.setDisplayOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 90 : 0);
        camera.setPreviewCallback(this);
        // On the first resume the surface may not exist yet; surfaceCreated then starts the
        // preview.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        // The callback is cleared before release, so no frame reaches a released camera. Setting
        // camera to null tells the surface callbacks there is none.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops here; the camera is released in onPause.
        surfaceHolder = null;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            // If the preview cannot be attached, its message shows as a toast and the screen stays
            // open with no preview.
            ToastUtil.showShortToast(e.getMessage());
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Frames arrive continuously; all but the one after a shutter tap are dropped here.
        if (!takePicture) {
            return;
        }
        // The flag is cleared at once, so the frames that follow do nothing while this one is
        // processed.
        takePicture = false;
        // The size is read from the camera that produced the frame, so it matches the layout of
        // data.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // The orientation is captured now, on the main thread, so the photo's rotation and the
        // reported screenDirection agree even if the screen turns during the work.
        final int screenDirection = getResources().getConfiguration().orientation;
        final boolean portrait = screenDirection == Configuration.ORIENTATION_PORTRAIT;
        Observable.fromCallable(() -> {
            savePicturePath = savePicture(data, width, height, portrait);
            return PlateRecogEngine.recogPlate(savePicturePath);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String[]>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(recogResult -> getResultFinish(recogResult, screenDirection, savePicturePath), e -> {
                    // Any failure, whether writing the file or recognising the plate, shows its
                    // message and re-enables the shutter for another try.
                    ToastUtil.showShortToast(e.getMessage());
                    btnShutter.setEnabled(true);
                });
    }

    /**
     * Writes an NV21 frame as a JPEG, turned a quarter clockwise in portrait (the back camera's
     * frame lies sideways then).
     */
    private static String savePicture(byte[] nv21, int width, int height, boolean portrait) throws IOException {
        // One int per pixel. The luma plane holds width × height bytes and is followed by
        // interleaved V/U pairs at half resolution in both directions.
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each 2×2 block shares one V/U pair. For a 640×480 frame, pixel x=3, y=5 reads V
                // at 307200 + 2·640 + 2 = 308482 and U at 308483.
                int uv = width * height + (y >> 1) * width + (x & ~1);
                // Luma below 16 counts as 0. The factors are fixed-point, scaled by 1024, and the
                // >> 10 below removes that scale.
                int l = Math.max((nv21[y * width + x] & 0xff) - 16, 0) * 1192;
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                // clamp keeps each channel within 0..255 when a sum overshoots.
                int r = clamp((l + 1634 * v) >> 10);
                int g = clamp((l - 833 * v - 400 * u) >> 10);
                int b = clamp((l + 2066 * u) >> 10);
                // In portrait, source pixel (x, y) goes to row x, column height−1−y of an image
                // that is height pixels wide, a quarter turn clockwise. For 640×480, pixel (0,0)
                // lands at index 479, the top-right corner, and pixel (639,479) lands at 639·480,
                // the bottom-left.
                argb[portrait ? x * height + (height - 1 - y) : y * width + x] = 0xff000000 | r << 16 | g << 8 | b;
            }
        }
        // Width and height swap in portrait to match that indexing.
        Bitmap bitmap = portrait ? Bitmap.createBitmap(argb, height, width, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        File dir = new File(AppConfig.MEMORY_RESULT_PHOTO_PATH);
        // If the directory cannot be made, FileOutputStream throws, and the failure reaches the
        // shutter's error path.
        dir.mkdirs();
        // Millisecond timestamps keep successive photos under different names.
        File file = new File(dir, "plateid_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            // The stream is closed and the bitmap freed even if compress throws; the path is
            // returned only once the file has been written.
            out.close();
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }

    private static int clamp(int c) {
        // For example, −20 becomes 0, 300 becomes 255 and 128 stays 128.
        return c < 0 ? 0 : c > 255 ? 255 : c;
    }
}
