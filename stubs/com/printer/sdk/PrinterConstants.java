// Stand-in for the serial printer SDK's constants (com.printer.sdk.PrinterConstants): image alignment and
// printer type, as PrintImpl and the print contents use them.
package com.printer.sdk;

public class PrinterConstants {

    public enum PAlign {
        START, CENTER, END, NONE
    }

    public enum PrinterType {
        TIII
    }
}
