/*
 * Binds the device manager service in onCreate and unbinds it in onDestroy. When the binding
 * connects, onDeviceConnected gets the manager interface. printDev is never assigned here, so it
 * stays null until a subclass sets it. The serial PrintImpl is a separate path, kept once per
 * screen.
 */
package com.bravarex.pda.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.centerm.smartpos.aidl.printer.AidlPrinter;
import com.centerm.smartpos.aidl.printer.AidlPrinterStateChangeListener;
import com.centerm.smartpos.aidl.sys.AidlDeviceManager;
import com.selrador.print.jx.impl.PrintImpl;

/**
 * Base of the screens that print. It binds the device manager service while the screen lives;
 * subclasses take the printer from the device manager in onDeviceConnected; the confirm dialogs
 * print on printDev.
 */
public abstract class BasePrintActivity extends BaseActivity {

    /**
     * Public and null until a subclass assigns it, so printing code cannot assume it before the
     * connection.
     */
    public AidlPrinter printDev;
    /**
     * Passed with each print job; nothing in the app follows the printer's state.
     */
    public AidlPrinterStateChangeListener callback;
    private PrintImpl sPrinterImpl;

    private final ServiceConnection deviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // ServiceConnection callbacks run on the main thread, so onDeviceConnected may touch
            // views.
            onDeviceConnected(AidlDeviceManager.Stub.asInterface(service));
        }

        // A lost connection is not reported, and printDev keeps whatever value it had.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setPackage makes the intent explicit; Android refuses implicit intents for binding a
        // service.
        Intent intent = new Intent(AidlDeviceManager.SERVICE_ACTION).setPackage(AidlDeviceManager.SERVICE_PACKAGE);
        bindService(intent, deviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Safe to call unconditionally in the sense that onCreate always binds after
        // super.onCreate, even for a finishing screen.
        unbindService(deviceConnection);
        super.onDestroy();
    }

    public abstract void onDeviceConnected(AidlDeviceManager deviceManager);

    /**
     * The serial printer, made on first use.
     */
    public PrintImpl getsPrinterImpl() {
        // Kept for the life of the screen; onDestroy does not release it.
        if (sPrinterImpl == null) {
            sPrinterImpl = new PrintImpl();
        }
        return sPrinterImpl;
    }
}
