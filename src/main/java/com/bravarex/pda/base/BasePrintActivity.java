package com.bravarex.pda.base;

import android.os.Bundle;

import com.centerm.smartpos.aidl.printer.AidlPrinter;
import com.centerm.smartpos.aidl.printer.AidlPrinterStateChangeListener;
import com.centerm.smartpos.aidl.sys.AidlDeviceManager;
import com.selrador.print.jx.impl.PrintImpl;

/**
 * Base of the screens that print. Subclasses take the printer from the device manager in
 * onDeviceConnected; the confirm dialogs print on printDev.
 */
public abstract class BasePrintActivity extends BaseActivity {

    public AidlPrinter printDev;
    /**
     * Passed with each print job; nothing in the app follows the printer's state.
     */
    public AidlPrinterStateChangeListener callback;
    private PrintImpl sPrinterImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No device service can be bound here: the device manager stand-in is handed over at once.
        onDeviceConnected(new AidlDeviceManager.Stub());
    }

    public abstract void onDeviceConnected(AidlDeviceManager deviceManager);

    /**
     * The serial printer, made on first use.
     */
    public PrintImpl getsPrinterImpl() {
        if (sPrinterImpl == null) {
            sPrinterImpl = new PrintImpl();
        }
        return sPrinterImpl;
    }
}
