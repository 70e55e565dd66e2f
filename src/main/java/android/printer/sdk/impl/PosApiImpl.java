/*
 * Drives the printer through AbstractDriverComm. The add methods queue PrintData packets,
 * printStart posts MSG_PRINT_NEXT to a private looper thread, and that thread sends the head
 * packet framed with a sequence number, waits for an acknowledgement, removes it and posts again
 * until the queue drains. checkState gates each send and several direct commands; any failure
 * clears the queue and reports a BarCode code to the listener. initPos must run before printStart,
 * printStop or close, since it creates the handler they use. Screen-off clears the queue and
 * powers down, and screen-on powers up and reopens.
 */
package android.printer.sdk.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.printer.sdk.bean.BarCodeBean;
import android.printer.sdk.bean.PrintData;
import android.printer.sdk.bean.QRBean;
import android.printer.sdk.bean.TextData;
import android.printer.sdk.bean.enums.ALIGN_MODE;
import android.printer.sdk.bean.enums.BARCODE_1D_TYPE;
import android.printer.sdk.bean.esc.ESC;
import android.printer.sdk.constant.BarCode;
import android.printer.sdk.interfaces.IPosApi;
import android.printer.sdk.interfaces.OnPrintEventListener;
import android.printer.sdk.util.ByteUtils;
import android.printer.sdk.util.LogUtils;
import android.printer.sdk.util.PowerUtils;
import android.util.Log;

import com.pda.zg.AbstractDriverComm;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * 口袋打印机的核心实现。
 * 该类为 IPosApi 接口的实现，包括口袋打印机的所有接口实现。
 *      {@link IPosApi}
 */
public class PosApiImpl implements IPosApi {
    private static final String TAG = PosApiImpl.class.getName();
    private AbstractDriverComm mSerialDriver;                 /* 关键核心驱动 */
    private Context mContext;                                 /* 上下文环境 */

    /**
     * Converted by ByteUtils.little_intToByte into each job frame. It is incremented only after an
     * accepted acknowledgement, so a job that fails keeps its number for the next attempt.
     */
    int sequenceNumber = 1000000001;

    private ControlThread mControlThread = null;              /* 数据发送线程 */
    private Looper mSendLooper = null;                        /* 数据发送的 Looper */
    /**
     * volatile so that initPos, spinning on another thread, sees the handler once the control
     * thread assigns it.
     */
    private volatile Handler mSendHandler = null;             /* 数据发送的 Handler */
    /**
     * A concurrent deque because callers append from their own thread while the control thread
     * reads and removes the head.
     */
    private ConcurrentLinkedDeque<PrintData> mSendList = null; /* 发送数据链表 */
    private OnPrintEventListener mListener = null;            /* 监听 */
    /**
     * Guards printStart so only one MSG_PRINT_NEXT chain runs; cleared when the queue drains, a
     * state check fails or a job is not acknowledged.
     */
    private boolean isStart = false;                          /* 打印是否开始 */

    private final static int MSG_PRINT_NEXT = 0xb;            /* 打印下个数据 */

    /**
     * Both types take the same send path in print; the type only selects the log line.
     */
    private final static int PRINT_TYPE_TEXT = 1;             /* 打印文字 */
    private final static int PRINT_TYPE_BMP = 2;              /* 打印图片 */

    /**
     * open stores flags, baudrate and path so that the screen-on receiver can reopen communication
     * with the same settings; until open runs they are 0 and null.
     */
    private int flags;           /* 模式选择参数 */
    private int baudrate;        /* 波特率选择 */
    private String path;         /* 设备节点选择 */

    /**
     * Powers the device on and creates the queue, but does not open communication or start the
     * control thread; open and initPos do those.
     */
    public PosApiImpl(Context ctx, AbstractDriverComm commDriver) {
        LogUtils.i(TAG, "PosApi---> instance==null");
        PowerUtils.powerOnOrOff(1, "1");
        mContext = ctx;
        mSerialDriver = commDriver;
        mSendList = new ConcurrentLinkedDeque<PrintData>();
    }

    /**
     * 打印控制线程，负责数据的发送。
     */
    private class ControlThread extends Thread {
        @Override
        public void run() {
            LogUtils.e(TAG, "Print Control thread[\" + getId () + \"] run...");
            // Looper.prepare must come before new Handler(), which binds to the looper of the
            // thread that creates it.
            Looper.prepare();
            mSendLooper = Looper.myLooper();
            // mSendHandler is set only once this thread runs; initPos waits for it.
            mSendHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_PRINT_NEXT ) {
                        LogUtils.e(TAG, "PRINT_NEXT_DATA: " + mSendList.size());
                        print();
                    }
                }
            };

            // Blocks here, handling messages one at a time, until close calls mSendLooper.quit.
            Looper.loop();
            LogUtils.e(TAG, "Print Control thread exit!");
        }
    }/* ControlThread */

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            final String action = intent.getAction();

            if(action.equals(Intent.ACTION_SCREEN_ON)) { /* 开屏重新上电并打开通信 */
                LogUtils.e(TAG, "—— SCREEN_ON ——");
                /* 开机通电 */
                PowerUtils.powerOnOrOff(1, "1");
                // The driver's exit is called with false before reopening here, and with true
                // before closing on screen off and in close.
                mSerialDriver.exit(false);
                /* 开启通信 */
                mSerialDriver.openCommunication(flags, path, baudrate);

                // The queue was cleared at screen off, so resetting isStart lets the next
                // printStart begin a new chain.
                isStart = false;
            } else if(action.equals(Intent.ACTION_SCREEN_OFF)) { //屏幕锁屏关闭设备电源
                LogUtils.e(TAG, "—— SCREEN_OFF ——");
                /* 删除所有的未发送数据包 */
                mSendList.clear();
                // Removing pending messages stops the chain from continuing, but a print call
                // already running on the control thread still finishes its send and wait.
                mSendHandler.removeMessages(MSG_PRINT_NEXT);
                /* 关闭串口读线程 */
                mSerialDriver.exit(true);
                /* 关闭驱动 */
                mSerialDriver.closeCommunication();
                /* 关电 */
                PowerUtils.powerOnOrOff(1, "0");
            }
        }
    };

    /**
     * 数据打印发送接口。
     */
    private void print() {
        LogUtils.d(TAG, "Print Queue do print...");
        if (mSendList == null) {
            return;
        }

        if (mSendList.size() == 0) {
            isStart = false;
            if (mListener != null) {
                mListener.onPrintState(BarCode.ERR_POS_PRINT_SUCC);
            }
            return ;
        }

        PrintData print = mSendList.getFirst();
        switch (print.getPrintType()) {
            case PRINT_TYPE_TEXT:
                LogUtils.d(TAG, "Print Queue do printText...");
                printStateClick(print.getData());
                break;
            case PRINT_TYPE_BMP:
                LogUtils.d(TAG, "Print Queue do printImage...");
                printStateClick(print.getData());
                break;
            default:
                break;
        }
    }

    @Override
    public void open(String devicePath, int baudrate, int flags) {
        /* 保存成员变量 */
        this.flags = flags;
        this.baudrate = baudrate;
        path = devicePath;
        mSerialDriver.openCommunication(flags, devicePath, baudrate);
    }

    @Override
    public void close() {

        if (mContext != null) {
            mContext.unregisterReceiver(mReceiver);
        }


        mSerialDriver.exit(true);

        if (mSendList != null) {
            mSendHandler.removeMessages(MSG_PRINT_NEXT);
            mSendList.clear();
            if (mControlThread != null) {
                mSendLooper.quit();
                mSendHandler =null;
                mControlThread = null;
            }
            mSerialDriver.closeCommunication();
            PowerUtils.powerOnOrOff(1, "0");
        }
    }

    @Override
    public String getLibVersion() {
        LogUtils.i(TAG, "getLibVersion......");
        byte[] version = new byte[50];
        ESC esc = new ESC(1024);
        esc.esc_lib_version();
        mSerialDriver.send(esc.getEscBuffer ());
        int readLen = mSerialDriver.receivePos(version, 1000);
        byte[] versionByte = new byte[readLen];
        System.arraycopy(version, 0, versionByte, 0, readLen);

        String str = "";
        try {
            str = new String(versionByte, 0, readLen, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (str.isEmpty()) {
            return String.valueOf(-101);
        } else {
            return str;
        }
    }

    @Override
    public void initPos() {
        LogUtils.i(TAG, "initPos......");

        mControlThread = new ControlThread();
        mControlThread.start();
        while (mSendHandler == null) {
            sleep();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(mReceiver, filter);

        /* 设置打印模式为标签纸比较模式 */
        ESC esc = new ESC(1024);

        esc.esc_auto_enable_mark();
        esc.esc_encode_set((byte)0x02);
        esc.esc_set_speed((byte)0xdc);
        esc.esc_no_paper_print_status((byte)0);
        esc.esc_select_sensor_stop_print();
        esc.esc_language_switck((byte)0x0f);
        esc.esc_open_one_vote_one_control(1);//一次投票一次控制补打机制

        mSerialDriver.send(esc.getEscBuffer());
    }

    /* 打印接口间的延时处理 */
    public void sleep(){
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addText(TextData data) {
        LogUtils.e(TAG, "Print Queue addText." + ByteUtils.BytesToHexString2(data.getData()));
        PrintData print = new PrintData();
        print.setPrintType(PRINT_TYPE_TEXT);
        print.setData(data.getData());
        mSendList.add(print);
        sleep();
    }

    @Override
    public void addBmp(int concentration, int x, byte[] ba, boolean flag_sel, int value) {
        LogUtils.d(TAG, "Print Queue addBmp.");
        PrintData print = new PrintData();
        /* 设置浓度 */
        ESC esc1 = new ESC(12);
        esc1.esc_set_concentration(concentration);
        esc1.esc_print_left_margin((short)x);
        byte[] buffer1 = esc1.getEscBuffer();
        buffer1 = ByteUtils.concat(buffer1, ba);
        /* 拼回车 */
        ESC esc2 = new ESC(5);
        esc2.esc_enter_print();
        /* 走纸 */
        esc2.esc_feed_paper(flag_sel,(byte)value);
        byte[] buffer2 = esc2.getEscBuffer();

        /* 拼接 打印包 */
        byte[] res = ByteUtils.concat(buffer1, buffer2);
        print.setPrintType(PRINT_TYPE_BMP);
        print.setData(res);
        mSendList.add(print);
        sleep();
    }

    @Override
    public void addBarCode(BarCodeBean barCodeBean, ALIGN_MODE align) {
        LogUtils.d(TAG, "Print Queue addBarCode.");
        PrintData print = new PrintData();
        print.setPrintType(PRINT_TYPE_BMP);
        ESC esc = new ESC(2048);
        esc.esc_set_concentration(barCodeBean.getConcentration());
        esc.esc_print_align(align);

        // Height and width are set only for UPCA, CODE39, CODE128 and CODE93, so UPCE, EAN13 and
        // EAN8 print with whatever the printer already holds. A type that matches no case queues a
        // packet with no barcode, only concentration, align, feed and line end. A null type throws
        // NullPointerException, as a switch on a null String always does.
        switch (barCodeBean.getBarType()) {
            case BarCode.UPCA:
                esc.esc_barcode_height(barCodeBean.getHeight());
                esc.esc_barcode_width(barCodeBean.getWidth());
                esc.esc_barcode_1D_print(barCodeBean.getText(), BARCODE_1D_TYPE.UPCA);
                break;
            case BarCode.UPCE:
                esc.esc_barcode_1D_print(barCodeBean.getText(), BARCODE_1D_TYPE.UPCE);
                break;
            case BarCode.EAN13:
                esc.esc_barcode_1D_print(barCodeBean.getText(), BARCODE_1D_TYPE.EAN13);
                break;
            case BarCode.EAN8:
                esc.esc_barcode_1D_print(barCodeBean.getText(), BARCODE_1D_TYPE.EAN8);
                break;
            case BarCode.CODE39:
                esc.esc_barcode_height(barCodeBean.getHeight());
                esc.esc_barcode_width(barCodeBean.getWidth());
                esc.esc_barcode_1D_print(barCodeBean.getText(), BARCODE_1D_TYPE.CODE39);
                break;
            case BarCode.CODE128:
                esc.esc_barcode_height(barCodeBean.getHeight());
                esc.esc_barcode_width(barCodeBean.getWidth());
                esc.esc_barcode_1D_print(barCodeBean.getText(), BARCODE_1D_TYPE.CODE128);
                break;
            case BarCode.CODE93:
                esc.esc_barcode_height(barCodeBean.getHeight());
                esc.esc_barcode_width(barCodeBean.getWidth());
                esc.esc_barcode_1D_print(barCodeBean.getText(), BARCODE_1D_TYPE.CODE93);
                break;
        }

        // Here the paper feed comes before the line end, while addBmp puts the line end first.
        esc.esc_feed_paper(barCodeBean.isLineFlag(), barCodeBean.getLength());
        esc.esc_enter_print();
        print.setData(esc.getEscBuffer());
        mSendList.add(print);
        sleep();
    }

    @Override
    public void addQR(QRBean QRBean, ALIGN_MODE align) {
        PrintData print = new PrintData();
        // Queued as PRINT_TYPE_BMP, like barcodes, since print treats both types the same.
        print.setPrintType(PRINT_TYPE_BMP);
        ESC esc = new ESC(2048);
        esc.esc_set_concentration(QRBean.getConcentration());
        esc.esc_barcode_2D_print(QRBean.getPix(), QRBean.getUnit(), QRBean.getLevel(), align, QRBean.getText());
        esc.esc_feed_paper(QRBean.isLineFlag(), QRBean.getLength());
        esc.esc_enter_print();
        print.setData(esc.getEscBuffer());
        mSendList.add(print);
        sleep();
    }

    @Override
    public void printStart() {
        if (!isStart) {
            Log.e(TAG, "printStart");
            isStart = true;
            mSendHandler.sendEmptyMessage(MSG_PRINT_NEXT);
        }
    }

    @Override
    public void printStop(int state) {
        LogUtils.d(TAG, "Print Queue stop.");
        if (mSendList == null) {
            return;
        }

        mSendHandler.removeMessages(MSG_PRINT_NEXT);
        mSendList.clear();
        if (mListener != null) {
            mListener.onPrintState(state);
        }
    }

    /**
     * Runs on the control thread after an acknowledgement. The isEmpty check covers a queue
     * cleared by screen off or printStop while the control thread was waiting for the reply.
     */
    private void printNext() {

        LogUtils.d(TAG, "Print Queue printNext.");
        if (mSendList == null) {
            return;
        }

        if (!mSendList.isEmpty()) {
            mSendList.removeFirst();
        }
        isStart = true;
        mSendHandler.sendEmptyMessage(MSG_PRINT_NEXT);
    }

    @Override
    public void encodeSet(int code) {
        LogUtils.i(TAG, "encodeSet......");
        ESC esc = new ESC(1024);
        esc.esc_encode_set((byte)code);
        mSerialDriver.send(esc.getEscBuffer());
    }

    @Override
    public void selfChecking() {
        LogUtils.i(TAG, "selfChecking......");
        // A failed check here also goes through printStop, so any queued jobs are cleared and the
        // listener gets the error code even though no print chain is running. enableMark,
        // printFeatureList and printHeadTemperature behave the same way.
        if (!checkState()){
            return;
        }
        ESC esc = new ESC(1024);
        esc.esc_print_selfchecking();
        mSerialDriver.send(esc.getEscBuffer());
    }

    @Override
    public void enableMark(boolean flag) {
        LogUtils.i(TAG, "enableMark......");
        if (!checkState()){
            return;
        }
        ESC esc = new ESC(1024);
        esc.esc_enable_mark(flag);

        esc.esc_main_mark();
        // After setting the mark mode, the mark command runs and then a line-mode feed of 4 is
        // added, all in one write.
        esc.esc_feed_paper(true,4);
        mSerialDriver.send(esc.getEscBuffer());
    }

    @Override
    public void languageSwitch(int id) {
        LogUtils.i(TAG, "languageSwitch......");
        ESC esc = new ESC(1024);
        esc.esc_language_switck((byte)id);
        mSerialDriver.send(esc.getEscBuffer());
    }

    @Override
    public void printLanguageList() {
        LogUtils.i(TAG, "printLanguageList......");
        ESC esc = new ESC(1024);
        esc.esc_print_languageList();
        mSerialDriver.send(esc.getEscBuffer());
    }

    @Override
    public void printFeatureList() {
        LogUtils.i(TAG, "printFeatureList......");
        if (!checkState()){
            return;
        }
        ESC esc = new ESC(1024);
        esc.esc_feature_list();
        mSerialDriver.send(esc.getEscBuffer());
    }

    @Override
    public void printSpeed(int level) {
        LogUtils.i(TAG, "printSpeed......");
        ESC esc = new ESC(1024);
        esc.esc_set_speed((byte)level);
        esc.esc_enter_print();
        mSerialDriver.send(esc.getEscBuffer());
    }

    @Override
    public void printHeadTemperature() {
        LogUtils.i(TAG, "printHeadTemperature......");
        if (!checkState()){
            return;
        }
        ESC esc = new ESC(1024);
        esc.esc_print_head_temperature();
        mSerialDriver.send(esc.getEscBuffer());
    }

    @Override
    public void test() {

    }

    @Override
    public void setPrintEventListener(OnPrintEventListener l) {
        mListener = l;
     }

    /**
     * 状态上报打印。
     */
    private void printStateClick(byte [] content) {
        LogUtils.i(TAG, "printStateClick......" + sequenceNumber);
        if (!checkState()){
            return;
        }

        byte []sn = ByteUtils.little_intToByte(sequenceNumber);
        ESC esc = new ESC(20);
        esc.esc_init_print();
        esc.esc_set_sn(sn);
        byte []one = ByteUtils.addBytes(esc.getEscBuffer(),content);
        esc = new ESC(1024);
        esc.esc_set_sn_end();
        byte []two = ByteUtils.addBytes(one,esc.getEscBuffer());
        mSerialDriver.send(two);

        byte[] readBuffer = new byte[30];
        int readLength = mSerialDriver.receivePos(readBuffer, 10000);
        byte[] readBuff = new byte[readLength];
        System.arraycopy(readBuffer,0,readBuff,0,readLength);

        // Any other length, or none, fails the job: the queue is dropped and reported as failed.
        if (readLength == 4 || readLength == 7) { //应答4或7字节
            sequenceNumber ++;
            printNext();
        } else {
            printStop(BarCode.ERR_POS_PRINT_FAILED);
            isStart = false;
        }
        return;
    }

    /**
     * 查询打印机状态
     */
    public boolean checkState(){
        LogUtils.i(TAG, "checkState......");
        boolean flag = false;
        byte[] readBuffer = new byte[20];
        int readLength = 0;
        ESC esc = new ESC(10);
        esc.esc_print_state();
        mSerialDriver.send(esc.getEscBuffer());
        readLength = mSerialDriver.receivePos(readBuffer, 1000);
        byte[] readBuff = new byte[readLength];
        System.arraycopy(readBuffer,0,readBuff,0,readLength);
        Log.e(TAG, "readLength: " + readLength);

        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (readLength == 0) {
            /* 打印机通信故障 */
            Log.e(TAG, "error 4");
            printStop(BarCode.ERR_POS_PRINT_FAILED);
            isStart = false;
        } else {
            switch (readBuff[2]) {
                case 0x00:
                    Log.e(TAG, "success");
                    flag = true;
                    break;
                case 0x0C:
                    Log.e(TAG, "error 1");
                    /* 缺纸 */
                    printStop(BarCode.ERR_POS_PRINT_NO_PAPER);
                    isStart = false;
                    break;
                default:
                    if (readBuff[1] == 0x40) {
                        Log.e(TAG, "error 2");
                        /* 溫度過高 */
                        printStop(BarCode.ERR_POS_PRINT_HIGH_TEMPERATURE);
                        isStart = false;
                    } else {
                        Log.e(TAG, "error 3");
                        /* 打印机故障 */
                        printStop(BarCode.ERR_POS_PRINT_FAILED);
                        isStart = false;
                    }
                    break;
            }
        }
        return flag;
    }
}
