// Stand-in for the centerm smart-POS SDK's device manager (AIDL interface AidlDeviceManager). Stub is the
// stand-in device: getDevice(8195) (the printer) answers the stand-in printer AidlPrinter.Stub, other
// devices are absent (null). The device's system serves the manager to apps that bind the intent of
// SERVICE_ACTION in SERVICE_PACKAGE.
package com.centerm.smartpos.aidl.sys;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.centerm.smartpos.aidl.printer.AidlPrinter;

public interface AidlDeviceManager extends IInterface {

    /** Action and package of the device manager service's intent. */
    String SERVICE_ACTION = "com.centerm.smartpos.aidl.sys.AidlDeviceManager";
    String SERVICE_PACKAGE = "com.centerm.smartpos";

    IBinder getDevice(int deviceType) throws RemoteException;

    class Stub extends Binder implements AidlDeviceManager {
        /** Device type of the printer. */
        private static final int DEVICE_PRINTER = 8195;

        private final AidlPrinter.Stub printer = new AidlPrinter.Stub();

        /**
         * Here too only a binder that is itself an AidlDeviceManager comes back; an AIDL-generated
         * Stub would wrap a remote one in a Proxy.
         */
        public static AidlDeviceManager asInterface(IBinder binder) {
            return binder instanceof AidlDeviceManager ? (AidlDeviceManager) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public IBinder getDevice(int deviceType) {
            return deviceType == DEVICE_PRINTER ? printer : null;
        }
    }
}
