// Stand-in for the centerm smart-POS SDK's printer state listener. The app only passes it along to
// AidlPrinter; the stand-in printer never calls it back.
package com.centerm.smartpos.aidl.printer;

public interface AidlPrinterStateChangeListener {
}
