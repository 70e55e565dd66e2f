/*
 * Turns a Bitmap into a GS v 0 raster command, packing dark, opaque pixels into one bit each, and
 * scales images before conversion.
 */
package android.printer.sdk.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 图片转打印点阵。
 */
public class PicFromPrintUtils {

    /**
     * 把图片转成光栅位图指令 GS v 0：1D 76 30 00 xL xH yL yH 加点阵数据，x 为每行字节数，y 为行数；
     * 每字节 8 个点，高位在左，1 为黑点（不透明且亮度低于 128）。
     */
    public static byte[] drawPxPoint(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rounds up so a partial last byte still gets a row slot: width 10 gives 2 bytes per row.
        int rowBytes = (width + 7) / 8;
        byte[] data = new byte[8 + rowBytes * height];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        // data[3] stays 0 from array initialization, which is the mode byte of the header.
        data[4] = (byte) rowBytes;
        data[5] = (byte) (rowBytes >> 8);
        data[6] = (byte) height;
        data[7] = (byte) (height >> 8);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                // Weighted luminance 30/59/11. Pure red (255, 0, 0) gives 76, which is below 128,
                // so an opaque red pixel prints black.
                int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                if (Color.alpha(pixel) >= 128 && gray < 128) {
                    // x = 10 goes to byte 1 of the row with mask 0x80 >> 2 = 0x20. Padding bits
                    // past the width stay 0, so they print white.
                    data[8 + y * rowBytes + x / 8] |= 0x80 >> (x % 8);
                }
            }
        }
        return data;
    }

    /** 缩放图片到 newWidth*newHeight */
    public static Bitmap scaleImage(Bitmap bm, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }
}
