/*
 * Shrinks photos. compress snapshots the path list and turns each path into a compressed JPEG on
 * an IO thread through compressFile. It drops the photos that failed and hands the rest to the
 * single listener on the main thread. compressFile decodes in two passes: first only the size, to
 * choose a power-of-two sample rate, then the scaled pixels. This keeps a large photo from ever
 * being loaded at full size.
 */
package com.bravarex.pda.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bravarex.pda.common.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 图片压缩: scales each photo down to at most MAX_SIDE px and writes it as JPEG, on a background
 * thread. The listener hears once per photo, in input order, on the main thread, so it may be set
 * right after the compress call. A photo that cannot be read is skipped.
 */
public class LubanUtil {

    /**
     * Longest side allowed after sampling. Because each step halves the size, a photo larger than
     * this ends up between MAX_SIDE/2 and MAX_SIDE.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality for Bitmap.compress, on its 0 to 100 scale.
     */
    private static final int QUALITY = 60;

    private Context context;
    private OnImageCompressListener onImageCompressListener;

    public LubanUtil(Context context) {
        // Keeps the application context, so a pending compression holds no Activity.
        this.context = context.getApplicationContext();
    }

    public void setOnImageCompressListener(OnImageCompressListener onImageCompressListener) {
        this.onImageCompressListener = onImageCompressListener;
    }

    /**
     * Compressed files go to the app's cache folder.
     */
    public void luBanCompress(List<String> paths) {
        compress(paths, null);
    }

    /**
     * The compressed file is written as AppConfig.MEMORY_RESULT_PHOTO_PATH/outName.
     */
    public void luBanCompress(ArrayList<String> paths, String outName) {
        compress(paths, outName);
    }

    private void compress(List<String> paths, final String outName) {
        // The list is copied, so changes the caller makes afterwards do not reach the running
        // pipeline.
        Observable.from(new ArrayList<>(paths))
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String path) {
                        // Each cache file gets a fresh UUID name, so photos from one call never
                        // share a cache file.
                        File out = outName != null ? new File(AppConfig.MEMORY_RESULT_PHOTO_PATH, outName)
                                : new File(new File(context.getCacheDir(), "luban"), CommonUtil.getUUID() + ".jpg");
                        return compressFile(path, out);
                    }
                })
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String path) {
                        // compressFile reports failure as null, and dropping it here is why an
                        // unreadable photo produces no callback.
                        return path != null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        // The listener is read when each result arrives, not when compress was
                        // called.
                        if (onImageCompressListener != null) {
                            onImageCompressListener.onImageCompressSucceed(path);
                        }
                    }
                });
    }

    /**
     * Returns the written file's path, null if the photo cannot be read or written.
     */
    private static String compressFile(String path, File out) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Trace for a 4000x3000 photo: 4000 > 1280 gives a rate of 2, 2000 > 1280 gives 4, and
        // 1000 stops the loop, so it decodes at 1000x750. A photo of 1280 or less on its longest
        // side stays at 1.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            LogUtil.e("LubanUtil", "cannot read " + path);
            return null;
        }
        // Creates the cache or result folder if it is absent. The returned boolean is not checked;
        // a missing folder shows up as the IOException below.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            return out.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after the stream is closed and after the return value is fixed, so the pixels
            // are freed on success and on write failure alike.
            bitmap.recycle();
        }
    }

    public interface OnImageCompressListener {
        void onImageCompressSucceed(String path);
    }
}
