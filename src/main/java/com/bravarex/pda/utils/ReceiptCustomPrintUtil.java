/*
 * Keeps the Activity and the PrinterInstance passed to its constructor so printing a
 * CustomReceiptBean can reach both the screen and the printer.
 */
package com.bravarex.pda.utils;

import android.app.Activity;

import com.printer.sdk.PrinterInstance;
import com.bravarex.pda.bean.CustomReceiptBean;

public class ReceiptCustomPrintUtil {

    Activity activity;
    private PrinterInstance mPrinter;
    private int type;
    private int parkingId;
    private int pdaUserId;

    public ReceiptCustomPrintUtil(Activity activity, PrinterInstance printer) {
        this.activity = activity;
        this.mPrinter = printer;
    }

    public void printReceiptCustom(CustomReceiptBean bean) {
    }

}
