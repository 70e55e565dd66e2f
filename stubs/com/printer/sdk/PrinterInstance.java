// Stand-in for the serial printer SDK's printer (com.printer.sdk.PrinterInstance), used through
// selrador PrintImpl and the QJtc/Zbxx print contents. It prints nothing: openConnection reports
// "connected" (message 101) to the handler, and every command is recorded, in order, in PRINTED:
// Strings "open", "close", "init", "font a,b,c,d,e", "printer option,value", "text <text>",
// "barcode <text>", "table <title>|<header>|<rows joined by \n>", "bytes <HEX>", and each printed image
// as its Bitmap.
package com.printer.sdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.printer.sdk.util.ByteUtils;
import android.text.TextUtils;

import com.printer.sdk.listener.OnPrintListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterInstance {
    /** Message sent to the handler once the printer is connected. */
    private static final int CONNECTED = 101;

    public static final List<Object> PRINTED = Collections.synchronizedList(new ArrayList<Object>());

    public static void reset() {
        PRINTED.clear();
    }

    private final Handler handler;
    private OnPrintListener onPrintListener;

    private PrinterInstance(Handler handler) {
        this.handler = handler;
    }

    public static PrinterInstance getPrinterInstance(File device, int baudrate, int flags, int deviceModel, Handler handler) {
        return new PrinterInstance(handler);
    }

    public void openConnection() {
        PRINTED.add("open");
        handler.sendEmptyMessage(CONNECTED);
    }

    public void closeConnection() {
        PRINTED.add("close");
    }

    public void setOnPrintListener(OnPrintListener onPrintListener) {
        this.onPrintListener = onPrintListener;
    }

    public int sendBytesData(byte[] data) {
        PRINTED.add("bytes " + ByteUtils.BytesToHexString2(data));
        return data.length;
    }

    /** Nothing comes back from the stand-in printer. */
    public int read(byte[] buffer) {
        return 0;
    }

    /** 0: ready. */
    public int getCurrentStatus() {
        return 0;
    }

    public void initPrinter() {
        PRINTED.add("init");
    }

    public void setFont(int fontSize, int fontSpace, int lineSpace, int fontAlignFormat, int fontPrintFormats) {
        PRINTED.add("font " + fontSize + "," + fontSpace + "," + lineSpace + "," + fontAlignFormat + "," + fontPrintFormats);
    }

    public void setPrinter(int option, int value) {
        PRINTED.add("printer " + option + "," + value);
    }

    public void printText(String text) {
        PRINTED.add("text " + text);
    }

    public int printBarCode(Barcode barcode) {
        PRINTED.add("barcode " + barcode.text);
        return 0;
    }

    public void printImage(Bitmap bitmap, PrinterConstants.PAlign align, int position, boolean ifCut) {
        PRINTED.add(bitmap);
    }

    public void printTable(Table table) {
        PRINTED.add("table " + table.title + "|" + table.header + "|" + TextUtils.join("\n", table.rows));
    }
}
