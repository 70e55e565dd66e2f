/*
 * Wraps a printer SDK connection behind the IPrint interface. connectPrinter switches device power
 * through DeviceControlSpd (choosing the power type from getModel), opens a PrinterInstance and
 * keeps it in mPrinter; closeConnect closes it, clears the field and powers the device off. Nearly
 * every other method first checks mPrinter and throws a RuntimeException when no connection
 * exists, then forwards to the SDK or sends a byte command. Connection results arrive
 * asynchronously through printerHandler, which hands them to the callback stored by the latest
 * connectPrinter call. Several setters turn a small option index into an SDK value through a fixed
 * list.
 */
package com.selrador.print.jx.impl;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;
import android.serialport.DeviceControlSpd;

import com.printer.sdk.Barcode;
import com.printer.sdk.PrinterConstants;
import com.printer.sdk.PrinterInstance;
import com.printer.sdk.Table;
import com.printer.sdk.listener.OnPrintListener;
import com.selrador.print.jx.inter.IConnectCallback;
import com.selrador.print.jx.inter.IPrint;
import com.selrador.print.jx.utils.PictureUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PrintImpl implements IPrint {
    /**
     * Current SDK connection. It is null before connectPrinter and after closeConnect, and that
     * null is what the guards in the other methods test.
     */
    private PrinterInstance mPrinter;
    private boolean canContinue = true;
    /**
     * Set by each connectPrinter overload and read by printerHandler without a null check, so it
     * must be set before the SDK posts any message to the handler.
     */
    private IConnectCallback mCallback;
    /**
     * Shared static cache that every getModel call overwrites. Reading the field directly gives
     * the value from the last call, or null if getModel has never run.
     */
    public static String model;

    /**
     * Reads the ro.build.developer system property and falls back to Build.MODEL when that is null
     * or empty. It recomputes the value on every call, and connectPrinter and closeConnect use the
     * result to choose their power branch.
     */
    public static String getModel() {
        model = SystemProperties.get("ro.build.developer");
        if(model == null || "".equals(model)) {
            model = Build.MODEL;
        }
        return model;
    }

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs PrintImpl, and that thread must have one. It turns message.what into either
     * the success callback or a failure callback that carries the same code.
     */
    private final Handler printerHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // 101 表示连接成功，其余均视为连接失败
            if (message.what == 101) {
                mCallback.onPrinterConnectSuccess();
            } else {
                mCallback.onPrinterConnectFailed(message.what);
            }
        }
    };

    @Override
    public PrinterInstance connectPrinter(IConnectCallback callback) {
        this.mCallback = callback;
        if (getModel().equals("")) {
            try {
                // 1.初始化权限
                DeviceControlSpd deviceControlSpd = new DeviceControlSpd(DeviceControlSpd.PowerType.NEW_MAIN_FG, 90);
                //2.上电
                deviceControlSpd.PowerOnDevice();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // 1.初始化权限
                DeviceControlSpd deviceControlSpd=new DeviceControlSpd(DeviceControlSpd.PowerType.NEW_MAIN, 8);
                //2.上电
                deviceControlSpd.PowerOnDevice();
                deviceControlSpd.newSetDir(46, 0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mPrinter = PrinterInstance.getPrinterInstance(new File(""), 115200, 0, 0, printerHandler);
        mPrinter.openConnection();
        // 发送空指令
        byte[] emptyCmd = {};
        mPrinter.sendBytesData(emptyCmd);
        return mPrinter;
    }


    @Override
    public PrinterInstance connectPrinter(File device, int baudrate, int deviceModel, IConnectCallback callback) {
        this.mCallback = callback;
        mPrinter = PrinterInstance.getPrinterInstance(device, baudrate, 0, deviceModel, printerHandler);
        mPrinter.openConnection();
        mPrinter.setOnPrintListener(new OnPrintListener() {
            @Override
            public int onReceiveParserData(int absId, byte[] vals) {
                return 0;
            }

            @Override
            public int onReceiveParserData(int absId, List<byte[]> vals) {
                return 0;
            }

            @Override
            public int onReceiveParserData(int absId, byte[] vals, int len) {
                return 0;
            }

            @Override
            public int doAfterPrint() {
                return 0;
            }

            @Override
            public int doBeforePrint() {
                return 0;
            }
        });


        return mPrinter;
    }

    @Override
    public void closeConnect() {
        // Returns early when not connected, so a second call neither closes nor powers off again.
        if (mPrinter == null) {
            return;
        }
        mPrinter.closeConnection();
        // Clearing the field before powering off makes every guarded method reject calls from here
        // on, even if the power-off fails.
        mPrinter = null;
        if (getModel().equals("")) {
            try {
                // 1.初始化权限
                DeviceControlSpd deviceControlSpd = new DeviceControlSpd(DeviceControlSpd.PowerType.NEW_MAIN_FG, 90);
                //2.下电
                deviceControlSpd.PowerOffDevice();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // 1.初始化权限
                DeviceControlSpd deviceControlSpd=new DeviceControlSpd(DeviceControlSpd.PowerType.NEW_MAIN, 8);
                //2.下电
                deviceControlSpd.PowerOffDevice();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns null when not connected. Unlike the other methods, it performs no guard.
     */
    public PrinterInstance getPrinter() {
        return mPrinter;
    }

    @Override
    public int sendBytesData(byte[] data) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        return mPrinter.sendBytesData(data);
    }

    @Override
    public int read(byte[] bytes) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        return mPrinter.read(bytes);
    }

    /**
     * 发送打印初始化指令
     */
    @Override
    public void initPrinter() {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        mPrinter.initPrinter();
    }

    /**
     * 发送设置字体到打印机指令
     *
     * @param fontSize         设置字号：1,2,3
     * @param fontSpace        设置横向间距:0,1,2,3
     * @param lineSpace        设置纵向间距:0、1、2、3
     * @param fontAlignFormat  设置字体位置:0,1,2
     * @param fontPrintFormats 设置字体模式:0
     */
    @Override
    public void setFont(int fontSize, int fontSpace, int lineSpace, int fontAlignFormat,
                        int fontPrintFormats) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        mPrinter.setFont(fontSize, fontSpace, lineSpace, fontAlignFormat, fontPrintFormats);
    }

    /**
     * 打印机设置指令
     */
    @Override
    public void setPrinter(int option, int value) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // Maps option index 0, 1, 2 to SDK options 0, 1, 13. For example, setPrinter(2, 5) calls
        // mPrinter.setPrinter(13, 5). Any other index throws IndexOutOfBoundsException from the
        // list.
        List<Integer> optionList = new ArrayList<Integer>();
        optionList.add(0);
        optionList.add(1);
        optionList.add(13);
        mPrinter.setPrinter(optionList.get(option), value);
    }

    @Override
    public int setPaperType(int option) {
        List<byte[]> paperTypeCmds = new ArrayList<byte[]>();
        paperTypeCmds.add(new byte[]{});
        paperTypeCmds.add(new byte[]{});
        paperTypeCmds.add(new byte[]{});
        return sendBytesData(paperTypeCmds.get(option));
    }

    /**
     * 设置浓度
     */
    @Override
    public int setDensity(int option) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        byte[] density = new byte[]{};
        return mPrinter.sendBytesData(density);
    }

    @Override
    public void setSpeed(int option) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        byte[] speedCmd = new byte[]{};

        mPrinter.sendBytesData(speedCmd);
    }

    @Override
    public void setPaperFeed(int option) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // 走纸设置
        byte[] setPaperFeed = new byte[]{};

        mPrinter.sendBytesData(setPaperFeed);
    }

    @Override
    public void setPaperBack(int option) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        byte[] setPaperBack = new byte[]{};

        mPrinter.sendBytesData(setPaperBack);
    }

    @Override
    public void setSensitivity(int option) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        byte[] setSensitivity = new byte[]{};
        mPrinter.sendBytesData(setSensitivity);
    }

    /**
     * 容纳纸张长度设置
     */
    @Override
    public void setOutPaperLen(int option) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        byte[] outPaperLen = new byte[]{};
        mPrinter.sendBytesData(outPaperLen);
    }

    @Override
    public void searchGap() {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        byte[] searchGapCmd = new byte[]{};
        mPrinter.sendBytesData(searchGapCmd);
    }

    /**
     * 设置打印各项参数
     */
    @Override
    public void setAllParams(byte[]... array) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // Frame layout is two header bytes, then three bytes from each argument, then two trailer
        // bytes. For example, two arguments give 4 + 3*2 = 10 bytes: 0–1 header, 2–4 first, 5–7
        // second, 8–9 trailer. Each argument needs at least three bytes or arraycopy throws, and
        // any bytes past the third are dropped. With no arguments only the four framing bytes are
        // sent.
        byte[] params = new byte[4 + 3 * array.length];
        for (int i = 0; i < array.length; i++) {
            byte[] temp = array[i];
            System.arraycopy(temp, 0, params, 2 + i * 3,
                    3);
        }
        params[0] = (byte) 0x1f;
        params[1] = (byte) 0x11;
        params[params.length - 2] = (byte) 0x1f;
        params[params.length - 1] = (byte) 0x1f;
        mPrinter.sendBytesData(params);
    }

    /**
     * 查询打印机当前状态
     */
    @Override
    public int getPrinterStatus() {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        return mPrinter.getCurrentStatus();

    }

    @Override
    public int getPrintDensity() {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        return 10;
    }

    @Override
    public int getPaperType() {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        return 0;
    }

    @Override
    public int getPaperSensitivity() {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        return 0;
    }

    /**
     * 打印自检页
     */
    @Override
    public void printSelfCheck() {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        mPrinter.sendBytesData(new byte[]{});
    }

    /**
     * 打印指定文字
     */
    @Override
    public void printText(String text) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        mPrinter.printText(text);
    }

    /**
     * 打印一维条码
     */
    @Override
    public int printBarCode(Barcode barcode) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        return mPrinter.printBarCode(barcode);
    }

    @Override
    public int printBarCode(byte alignment, int width, int height, int textPos, String text) {
        // Builds the Barcode and delegates, so the connection check happens in the Barcode
        // overload.
        return printBarCode(new Barcode(alignment, width, height, textPos, text));
    }


    /**
     * 打印图片
     *
     * @param align    居左,居中,居右,无
     */
    @Override
    public void printImage(Bitmap bitmap, int align, int position, boolean ifCut) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // The align index selects START (0), CENTER (1), END (2) or NONE (3). Any other value
        // throws IndexOutOfBoundsException before anything is sent.
        List<PrinterConstants.PAlign> gravity = new ArrayList<PrinterConstants.PAlign>();
        gravity.add(PrinterConstants.PAlign.START);
        gravity.add(PrinterConstants.PAlign.CENTER);
        gravity.add(PrinterConstants.PAlign.END);
        gravity.add(PrinterConstants.PAlign.NONE);
        mPrinter.printImage(bitmap, gravity.get(align), position, ifCut);
    }

    @Override
    public void printBigImage(Bitmap bitmap, int align, int position, boolean ifCut) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        List<PrinterConstants.PAlign> gravity = new ArrayList<PrinterConstants.PAlign>();
        gravity.add(PrinterConstants.PAlign.START);
        gravity.add(PrinterConstants.PAlign.CENTER);
        gravity.add(PrinterConstants.PAlign.END);
        gravity.add(PrinterConstants.PAlign.NONE);

        // Uses the same alignment mapping as printImage but renders through PictureUtils with the
        // SDK instance instead of the SDK's own printImage.
        PictureUtils.printBitmapImage(mPrinter, bitmap, gravity.get(align), position, ifCut);
    }

    @Override
    public void printTable(Table table) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        mPrinter.printTable(table);
    }

    /**
     * 打印表格
     *
     * @param title  表格标题
     * @param header 列头
     * @param format 各列占批次配比
     * @param data   内容
     */
    @Override
    public void printTable(String title, String header, int[] format, ArrayList<String> data) {
        // The Table is built and filled before the connection check in the other overload runs, so
        // an unconnected call does this work and then throws. A null or empty data list prints a
        // table with only its title and header.
        Table table = new Table(title, header, format);
        if (data != null && data.size() > 0) {
            // Each string becomes one row, passed unchanged to addRow.
            for (String colValues : data) {
                table.addRow(colValues);
            }
        }
        printTable(table);
    }


    /**
     * 更新打印机FLASH
     */
    @Override
    public int update(InputStream inputStream, String resno) {
        if (mPrinter == null) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // Blocks the calling thread for at least 19 seconds of fixed sleeps plus about 200 ms per
        // 1024-byte block, so it should not run on a thread that must stay responsive.
        return UpdatePrinter.update(inputStream, resno, mPrinter);
    }
}
