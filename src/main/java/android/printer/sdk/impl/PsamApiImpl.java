/*
 * Passes PSAM card commands through an AbstractDriverComm. Each operation builds one ESC packet,
 * sends it, and returns what receivePsam reports after filling the caller's buffer. When built by
 * PosFactory, the driver is the same one PosApiImpl uses, so open and close here act on the
 * printer's communication too.
 */
package android.printer.sdk.impl;

import android.content.Context;
import android.printer.sdk.bean.esc.ESC;
import android.printer.sdk.interfaces.IPsam;
import android.printer.sdk.util.ByteUtils;
import android.printer.sdk.util.LogUtils;

import com.pda.zg.AbstractDriverComm;

/**
 * SAM 操作实现。
 * 该类实现 口袋打印机 sam 卡的所有操作。
 *      {@link IPsam}
 */
public class PsamApiImpl implements IPsam {
    private static final String TAG = PsamApiImpl.class.getName();

    private AbstractDriverComm mSerialDriver;
    private Context mContext;

    private PsamApiImpl(){

    }

    public PsamApiImpl(Context mContext, AbstractDriverComm serialDriver) {
        LogUtils.i(TAG, "PsamApi---> instance==null");
        this.mContext = mContext;
        this.mSerialDriver = serialDriver;
    }

    @Override
    public void open(String devicePath, int baudrate, int flags) {
        mSerialDriver.openCommunication(flags, devicePath, baudrate);
    }

    @Override
    public void close() {
        mSerialDriver.closeCommunication();
    }

    @Override
    public int resetPsam(int lun, byte[] atr, int atrInit) {
        LogUtils.i(TAG, "reset.....");
        ESC esc = new ESC(1024);
        // lun 0 selects the first info command and any other value selects the second; no range
        // check is made.
        if (lun == 0) {
            esc.esc_psam_info1();
        } else {
            esc.esc_psam_info2();
        }
        mSerialDriver.send(esc.getEscBuffer());
        return mSerialDriver.receivePsam(atr, atrInit);
    }

    @Override
    public int sendApdu(int lun, String data, byte[] receiveByte, int receiveInit) {
        LogUtils.i(TAG, "sendApdu......");
        ESC esc = new ESC(1024);
        // data is parsed as a hex string with two characters per byte, so "00A40000" gives 4
        // bytes. The length passed is data.length()/2, which drops a trailing odd character from
        // the count.
        esc.esc_psam_send(lun, ByteUtils.HexString2Bytes(data), data.length()/2);
        mSerialDriver.send(esc.getEscBuffer());
        return mSerialDriver.receivePsam(receiveByte, receiveInit);
    }
}
