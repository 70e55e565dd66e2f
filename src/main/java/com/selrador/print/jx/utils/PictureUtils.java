/*
 * Cuts a bitmap into horizontal strips of at most BAND_HEIGHT rows and sends them to the printer
 * in order, top to bottom, so the printer receives the image as a series of short prints.
 */
package com.selrador.print.jx.utils;

import android.graphics.Bitmap;

import com.printer.sdk.PrinterConstants;
import com.printer.sdk.PrinterInstance;

/**
 * 大图打印：按高度分段送打印机，避免一次发送的点阵过大。
 */
public class PictureUtils {
    /** 每段的最大行数 */
    private static final int BAND_HEIGHT = 240;

    /** 分段打印 bitmap；只在最后一段按 ifCut 切纸 */
    public static void printBitmapImage(PrinterInstance printer, Bitmap bitmap, PrinterConstants.PAlign align, int position, boolean ifCut) {
        int height = bitmap.getHeight();
        for (int y = 0; y < height; y += BAND_HEIGHT) {
            // The last strip takes whatever rows remain: a 500-row image goes out as 240, 240 and
            // 20 rows.
            int band = Math.min(BAND_HEIGHT, height - y);
            printer.printImage(Bitmap.createBitmap(bitmap, 0, y, bitmap.getWidth(), band), align, position,
                    ifCut && y + band == height);
        }
    }
}
