// Stand-in for the serial printer SDK's print listener (com.printer.sdk.listener.OnPrintListener): the
// callbacks PrintImpl implements; the stand-in PrinterInstance only keeps the listener.
package com.printer.sdk.listener;

import java.util.List;

public interface OnPrintListener {
    int onReceiveParserData(int absId, byte[] vals);

    int onReceiveParserData(int absId, List<byte[]> vals);

    int onReceiveParserData(int absId, byte[] vals, int len);

    int doAfterPrint();

    int doBeforePrint();
}
