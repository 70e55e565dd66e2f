// Stand-in for the centerm smart-POS SDK's PrintDataObject: one line of text for AidlPrinter.printText.
// Its fields are public so a test can read back what AidlPrinter.Stub recorded.
package com.centerm.smartpos.aidl.printer;

public class PrintDataObject {

    public enum ALIGN {
        LEFT, CENTER
    }

    public final String text;
    public final int size;
    public final boolean bold;
    public final ALIGN align;
    public boolean littleSize;

    public PrintDataObject(String text, int size, boolean bold, ALIGN align) {
        this.text = text;
        this.size = size;
        this.bold = bold;
        this.align = align;
    }

    public void setIsLittleSize(boolean littleSize) {
        this.littleSize = littleSize;
    }
}
