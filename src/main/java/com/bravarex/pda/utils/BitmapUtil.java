/*
 * Stateless helpers that convert bitmaps to and from base64, JPEG files, scaled resources and
 * video frames. Methods that decode or read media catch their errors and return null rather than
 * throw.
 */
package com.bravarex.pda.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Bitmap conversions: base64, files, resources, video frames.
 */
public class BitmapUtil {

    /**
     * A base64 image (as the server sends QR codes) to a bitmap; null if it is not one.
     */
    public static Bitmap stringtoBitmap(String string) {
        try {
            // Malformed base64 makes decode throw, and that is caught below. Bytes that are not an
            // image make decodeByteArray return null.
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A bitmap to base64 JPEG.
     */
    public static String bitmaptoString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 on JPEG is still lossy, and any alpha channel is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // DEFAULT wraps the output in lines with newlines, so the receiver must accept them.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Writes the bitmap to path as JPEG, creating its folder.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        // An existing file is overwritten. A write error is only printed, so the caller is not
        // told it failed.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A drawable resource as a width x height bitmap.
     */
    public static Bitmap netDrawbleToBmp(Context context, int resId, int width, int height) {
        // The resource is decoded at full size first, then scaled.
        return netDrawbleToBmp(context, BitmapFactory.decodeResource(context.getResources(), resId), width, height);
    }

    /**
     * The bitmap scaled to width x height.
     */
    public static Bitmap netDrawbleToBmp(Context context, Bitmap bitmap, int width, int height) {
        // The aspect ratio is not kept. The bitmap is stretched to exactly width×height, with
        // filtering.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The first frame of a (remote) video, for MINI_KIND at most 512 px; null when it cannot be
     * read.
     */
    public static Bitmap createVideoThumbnail(String url, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The headers overload accepts remote URLs. The map is empty, so no extra headers are
            // sent.
            retriever.setDataSource(url, new HashMap<String, String>());
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // Release runs in finally, so the retriever is freed even when reading fails.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            return null;
        }
        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (max > 512) {
                // Scales the longer side down to 512 and keeps the ratio. Example: 1920×1080 gives
                // a scale of 0.2667 and a 512×288 result. Other kinds return the frame at full
                // size.
                float scale = 512f / max;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(scale * bitmap.getWidth()), Math.round(scale * bitmap.getHeight()), true);
            }
        }
        return bitmap;
    }
}
