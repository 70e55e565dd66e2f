/*
 * Singleton that downloads an image over a blocking HttpURLConnection and decodes it to a Bitmap,
 * returning null on any error.
 */
package com.bravarex.pda.oss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads images back from the object store.
 */
public class OssUtils {

    private static OssUtils instance;

    public static OssUtils getInstance(Context context) {
        if (instance == null) {
            instance = new OssUtils();
        }
        return instance;
    }

    /**
     * Downloads the image at url (blocking: call off the main thread); null when it cannot be read.
     */
    public Bitmap getImageInputStream(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The stream is closed and the connection disconnected even if decoding throws.
            // decodeStream gives null for data that is not an image. getInputStream throws for
            // HTTP error statuses, and that exception, like a bad URL, is caught below.
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
