// Stand-in for the serial printer SDK's one-dimensional barcode (com.printer.sdk.Barcode): the values
// PrintImpl builds it from; the stand-in PrinterInstance records its text.
package com.printer.sdk;

public class Barcode {
    public final byte alignment;
    public final int width;
    public final int height;
    public final int textPos;
    public final String text;

    public Barcode(byte alignment, int width, int height, int textPos, String text) {
        this.alignment = alignment;
        this.width = width;
        this.height = height;
        this.textPos = textPos;
        this.text = text;
    }
}
