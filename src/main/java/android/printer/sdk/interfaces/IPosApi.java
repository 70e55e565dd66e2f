/*
 * Declares the printer board operations: opening the link, queueing text, bitmap, barcode and QR
 * jobs, starting and stopping the queue, and device settings and queries. Jobs are queued by the
 * add methods and only sent when printStart runs. Results come back through the
 * OnPrintEventListener set here.
 */
package android.printer.sdk.interfaces;

import android.printer.sdk.bean.BarCodeBean;
import android.printer.sdk.bean.QRBean;
import android.printer.sdk.bean.TextData;
import android.printer.sdk.bean.enums.ALIGN_MODE;

/**
 * 口袋打印机主板操作接口，实现见 {@link android.printer.sdk.impl.PosApiImpl}。
 */
public interface IPosApi {
    /** 打开通信：设备节点、波特率、模式参数 */
    void open(String devicePath, int baudrate, int flags);

    /**
     * Closes the link opened by open.
     */
    void close();

    String getLibVersion();

    /** 启动发送线程并下发打印机初始设置 */
    void initPos();

    /** 加入一段文字到打印队列 */
    void addText(TextData data);

    /** 加入一张点阵图到打印队列：浓度、左边距、点阵数据、走纸方式、走纸量 */
    void addBmp(int concentration, int x, byte[] ba, boolean flag_sel, int value);

    /**
     * The alignment is given separately; everything else comes from the bean.
     */
    void addBarCode(BarCodeBean barCodeBean, ALIGN_MODE align);

    /**
     * Same pattern as addBarCode: the bean carries the symbol settings and align places it.
     */
    void addQR(QRBean QRBean, ALIGN_MODE align);

    /** 开始打印队列中的数据 */
    void printStart();

    /** 停止打印并清空队列，向监听上报 state */
    void printStop(int state);

    void encodeSet(int code);

    void selfChecking();

    void enableMark(boolean flag);

    void languageSwitch(int id);

    void printLanguageList();

    void printFeatureList();

    void printSpeed(int level);

    void printHeadTemperature();

    void test();

    /**
     * This listener receives the state that printStop reports.
     */
    void setPrintEventListener(OnPrintEventListener l);
}
