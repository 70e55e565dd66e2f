// Stand-in for the centerm smart-POS SDK's printer (AIDL interface AidlPrinter). Stub is the stand-in
// printer itself: it prints nothing and records, in order, every text line (PrintDataObject), bitmap and
// paper feed (Integer, in spitPaper units) in the static PRINTED list.
package com.centerm.smartpos.aidl.printer;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface AidlPrinter extends IInterface {

    void setPrintQueue(boolean queue) throws RemoteException;

    void printText(List<PrintDataObject> list, AidlPrinterStateChangeListener listener) throws RemoteException;

    void printBmpFast(Bitmap bitmap, int mode, AidlPrinterStateChangeListener listener) throws RemoteException;

    void spitPaper(int length) throws RemoteException;

    class Stub extends Binder implements AidlPrinter {

        /** What was printed: PrintDataObject lines, Bitmaps and Integer paper feeds, in order. */
        public static final List<Object> PRINTED = Collections.synchronizedList(new ArrayList<Object>());

        public static void reset() {
            PRINTED.clear();
        }

        /**
         * A binder that is not itself an AidlPrinter gives null in this stub, unlike an
         * AIDL-generated Stub, which wraps a remote binder in a Proxy.
         */
        public static AidlPrinter asInterface(IBinder binder) {
            return binder instanceof AidlPrinter ? (AidlPrinter) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void setPrintQueue(boolean queue) {
        }

        @Override
        public void printText(List<PrintDataObject> list, AidlPrinterStateChangeListener listener) {
            PRINTED.addAll(list);
        }

        @Override
        public void printBmpFast(Bitmap bitmap, int mode, AidlPrinterStateChangeListener listener) {
            PRINTED.add(bitmap);
        }

        @Override
        public void spitPaper(int length) {
            PRINTED.add(length);
        }
    }
}
