// Stand-in for the serial printer SDK's canvas (com.printer.sdk.CanvasPrint): a white bitmap as wide as
// the paper (384 dots for TIII) that grows downwards to fit the images drawn on it.
package com.printer.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class CanvasPrint {
    private Bitmap canvasImage;
    private FontProperty fontProperty;

    public void init(PrinterConstants.PrinterType type) {
        canvasImage = blank(384, 1);
    }

    public void setFontProperty(FontProperty fontProperty) {
        this.fontProperty = fontProperty;
    }

    public void drawImage(float x, float y, Bitmap bitmap) {
        int bottom = (int) Math.ceil(y + bitmap.getHeight());
        if (bottom > canvasImage.getHeight()) {
            Bitmap bigger = blank(canvasImage.getWidth(), bottom);
            new Canvas(bigger).drawBitmap(canvasImage, 0, 0, null);
            canvasImage = bigger;
        }
        new Canvas(canvasImage).drawBitmap(bitmap, x, y, null);
    }

    public Bitmap getCanvasImage() {
        return canvasImage;
    }

    private static Bitmap blank(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }
}
