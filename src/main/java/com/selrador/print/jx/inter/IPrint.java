/*
 * Declares the printer operations a caller drives in turn: connect, with the outcome reported
 * through IConnectCallback; send or read raw bytes; set font, paper and density parameters; query
 * status; print text, barcodes, images and tables; and write an update into the printer. Both
 * connect variants return the SDK's PrinterInstance. Several setters, queries and print calls
 * return an int code instead of nothing.
 */
package com.selrador.print.jx.inter;

import android.graphics.Bitmap;

import com.printer.sdk.Barcode;
import com.printer.sdk.PrinterInstance;
import com.printer.sdk.Table;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 打印机操作接口，实现见 {@link com.selrador.print.jx.impl.PrintImpl}。
 */
public interface IPrint {
    /** 上电并连接本机打印机 */
    PrinterInstance connectPrinter(IConnectCallback callback);

    /**
     * Variant that names the serial device file, baud rate and device model instead of using the
     * built-in printer.
     */
    PrinterInstance connectPrinter(File device, int baudrate, int deviceModel, IConnectCallback callback);

    void closeConnect();

    int sendBytesData(byte[] data);

    int read(byte[] bytes);

    void initPrinter();

    void setFont(int fontSize, int fontSpace, int lineSpace, int fontAlignFormat, int fontPrintFormats);

    void setPrinter(int option, int value);

    int setPaperType(int option);

    int setDensity(int option);

    void setSpeed(int option);

    void setPaperFeed(int option);

    void setPaperBack(int option);

    void setSensitivity(int option);

    void setOutPaperLen(int option);

    void searchGap();

    /**
     * Takes any number of raw parameter blocks in one call, as varargs.
     */
    void setAllParams(byte[]... array);

    int getPrinterStatus();

    int getPrintDensity();

    int getPaperType();

    int getPaperSensitivity();

    void printSelfCheck();

    void printText(String text);

    int printBarCode(Barcode barcode);

    int printBarCode(byte alignment, int width, int height, int textPos, String text);

    /** @param align 0 居左，1 居中，2 居右，3 无 */
    void printImage(Bitmap bitmap, int align, int position, boolean ifCut);

    void printBigImage(Bitmap bitmap, int align, int position, boolean ifCut);

    void printTable(Table table);

    void printTable(String title, String header, int[] format, ArrayList<String> data);

    /** 更新打印机 FLASH，resno 为十六进制文本形式的启动指令 */
    int update(InputStream inputStream, String resno);
}
