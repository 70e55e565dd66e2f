/*
 * A full-screen SurfaceView shows the camera preview. The camera is opened in onResume and
 * released in onPause, and the surface callback attaches it as the display once the surface
 * exists. Each preview frame's luminance plane is turned a quarter turn to match portrait and
 * handed to MultiFormatReader. The first frame that decodes ends the activity with its text.
 */
package com.bravarex.pda.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * 扫码：相机预览，逐帧用 zxing 识别二维码/条码，识别成功后以 RESULT_OK 返回 "codedContent"
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Null while paused, and valid only between onResume and onPause.
     */
    private Camera camera;
    private Camera.Size previewSize;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        // Read once so that onPreviewFrame knows the frame size.
        previewSize = camera.getParameters().getPreviewSize();
        //竖屏显示
        camera.setDisplayOrientation(90);
        // Frames are delivered to the thread that opened the camera, here the main thread, so
        // decoding runs there.
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is removed before release, so no frame reaches a released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Relies on onResume having opened the camera before the surface is created.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        int width = previewSize.width;
        int height = previewSize.height;
        //预览帧为横向，旋转90度后与竖屏画面一致（条码方向随之正确）
        byte[] rotated = new byte[width * height];
        // Only the first width*height bytes are read, which is the luminance plane of the preview
        // data; colour is not needed for decoding.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Source pixel (x, y) goes to row x, column height-1-y, which is a clockwise turn.
                // For a 4x2 frame, (0,0) lands at index 1 and (3,1) at index 6.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Width and height are swapped for the rotated image, and the crop is the whole frame.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Stops further frames, so a second decode cannot set another result while the
            // activity finishes.
            camera.setPreviewCallback(null);
            setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
            finish();
        } catch (ReaderException e) {
            //本帧未识别到，等待下一帧
        } finally {
            // Clears the reader's state after every attempt, so one frame does not affect the
            // next.
            reader.reset();
        }
    }
}
