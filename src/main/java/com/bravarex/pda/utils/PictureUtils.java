/*
 * Compresses Android bitmaps to JPEG and encodes them as Base64 strings. compressScale encodes
 * once to measure size, reads only the image bounds, downsamples with inSampleSize toward a 1080
 * by 1920 frame, then hands the decoded bitmap to bitmapToBase64, which re-encodes it at quality
 * 30. compressImage lowers JPEG quality step by step until the data fits 100 KB and returns the
 * decoded result.
 */
package com.bravarex.pda.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PictureUtils {

    public static String compressScale(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int sizeKb = baos.toByteArray().length / 1024;

        // 大于1MB时降低质量重新压缩
        if (sizeKb > 1024) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        }


        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();

        // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight without
        // allocating pixels; it must be reset before the second decode, which reads a fresh stream
        // because the first one has been consumed.
        newOpts.inJustDecodeBounds = true;

        BitmapFactory.decodeStream(isBm, null, newOpts);

        newOpts.inJustDecodeBounds = false;

        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        float hh = 1920f;
        float ww = 1080f;

        float scale = 1;

        // A square image (w == h) keeps scale = 1 and is not downsampled.
        if (w > h && w > ww) {
            // Landscape images scale by width and portrait ones by height: a 4000 by 3000 image
            // gives 4000 / 1080, about 3.7.
            scale = (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            scale = (newOpts.outHeight / hh);
        }

        scale = scale <= 0 ? 1 : scale;
        // The cast truncates, so 3.7 becomes an inSampleSize of 3; BitmapFactory rounds this down
        // to a power of two, giving 2.
        newOpts.inSampleSize = (int) scale;
        ByteArrayInputStream isBm2 = new ByteArrayInputStream(baos.toByteArray());

        return bitmapToBase64(BitmapFactory.decodeStream(isBm2, null, newOpts));
    }


    /**
     * 质量压缩
     *
     * @param image 需要进行压缩的bitmap
     * @return 压缩质量之后的bitmap
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Each pass lowers quality by 10 from 90. The loop stops after quality 0 even if the
        // output is still over 100 KB.
        int options = 90;
        // max_size is in kilobytes; the byte count is compared after integer division by 1024.
        int max_size = 100;

        while (baos.toByteArray().length / 1024 > max_size && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options,
                    baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * bitmap转为base64
     *
     * @param bitmap 需要转换的bitmap
     * @return base64字符串，bitmap为null时返回null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Stays null when bitmap is null or an IOException occurs before encoding.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                /**
                 * 压缩只对保存有效果bitmap还是原来的大小
                 * quality的值在0~100来压缩图片大小，100表示不压缩
                 * 将压缩的化的流放在ByteArrayOutputStream中。
                 */
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                // Flag 0 is Base64.DEFAULT, which wraps the output into lines separated by
                // newlines.
                result = Base64.encodeToString(bitmapBytes, 0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
