/*
 * Prints parking receipts on a connected printer from a background thread. Each qJtcPrintInit
 * overload stores its inputs in fields and then starts a worker thread that reads those fields, so
 * the fields are set before the thread starts. The exit path sends one prepared message as plain
 * text. The entry path walks the configured receipt items in printText, buffering text lines and
 * flushing them whenever a logo or QR image is printed, so text and images come out in list order.
 * The class also acts as a printer connection callback that shows a failure toast.
 */
package com.bravarex.pda.printcontent.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.printer.sdk.util.PicFromPrintUtils;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.sdk.CanvasPrint;
import com.printer.sdk.FontProperty;
import com.printer.sdk.PrinterConstants;
import com.printer.sdk.PrinterInstance;
import com.selrador.print.jx.inter.IConnectCallback;
import com.selrador.print.jx.utils.PictureUtils;
import com.bravarex.pda.R;
import com.bravarex.pda.bean.CustomReceiptBean;
import com.bravarex.pda.bean.ParkingRecordBean;
import com.bravarex.pda.bean.PayInfoBean;
import com.bravarex.pda.bean.RecoverPayInfoBean;
import com.bravarex.pda.utils.BitmapUtil;
import com.bravarex.pda.utils.ToastUtil;
import com.bravarex.pda.utils.Utils;

/**
 * 自定小票打印
 */
public class QJAndXxtcCustomPrintTextContent implements IConnectCallback {
    private Context context;
    private PrinterInstance mPrinter;

    private CustomReceiptBean customReceiptBean;

    private int mPrintTodayDataNum;
    private boolean mIsPrintTodayData;
    ParkingRecordBean parkingRecordBean;
    PayInfoBean payInfoBean;
    RecoverPayInfoBean recoverPayInfoBean;

    /**
     * Entry-receipt path: the receipt bean and printer are stored before the thread starts because
     * PrintCanvasThread reads them through printCarInContent.
     */
    public void qJtcPrintInit(Context context, CustomReceiptBean customReceiptBean, PrinterInstance mPrinter) {
        this.context = context;
        this.mPrinter = mPrinter;
        this.customReceiptBean = customReceiptBean;
        new PrintCanvasThread().start();
    }

    /**
     * Exit-receipt path: only the message and printer are stored, and the context from the
     * constructor is kept.
     */
    public void qJtcPrintInit(String carOutMessage, PrinterInstance mPrinter) {
        this.carOutMessage = carOutMessage;
        this.mPrinter = mPrinter;
        new PrintCarOutCanvasThread().start();
    }

    private String carOutMessage;

    public QJAndXxtcCustomPrintTextContent(Context context) {
        this.context = context;
    }

    /**
     * Runs the entry print off the calling thread, so every printer call in printCarInContent
     * happens on this worker.
     */
    private class PrintCanvasThread extends Thread {
        @Override
        public void run() {
            super.run();
            printCarInContent();
        }
    }

    private class PrintCarOutCanvasThread extends Thread {
        @Override
        public void run() {
            super.run();
            printCarOutContent();
        }
    }

    //出场小票内容打印
    public void printCarOutContent() {
        // A missing printer is reported with a toast and nothing is printed.
        if (null == mPrinter) {
            ToastUtil.showShortToast(Utils.getContext().getString(R.string.printer_device_busy));
            return;
        }
        mPrinter.initPrinter();
        mPrinter.printText(carOutMessage);
    }

    //进场小票内容打印
    public void printCarInContent() {
        if (null == mPrinter) {
            ToastUtil.showShortToast(Utils.getContext().getString(R.string.printer_device_busy));
            return;
        }
        // The printer is initialised before the code check, so a receipt with a non-zero code
        // still triggers initPrinter but prints nothing.
        mPrinter.initPrinter();
        if (customReceiptBean.getCode() != 0) {
            return;
        }

        printText();
        // Reached only after all items are printed and skipped on both early returns above.
        mPrinter.setPrinter(1, 5);
    }


    /**
     * Items are handled in list order, and content collects consecutive text items so they go out
     * in one printText call when an image item or the end of the list is reached.
     */
    public void printText() {
        String content = "";
        for (int i = 0; i < customReceiptBean.getResult().size(); i++) {

            // A fresh font and canvas are built on every pass, even for text items. Only the logo
            // branch draws on cp, and the QR branch reuses fp.
            FontProperty fp = new FontProperty();
            CanvasPrint cp = new CanvasPrint();
            cp.init(PrinterConstants.PrinterType.TIII);
            cp.setFontProperty(fp);
            fp.setFont(true, false, false, false, 24, null);


            // Items with display 2 are left out entirely: they add nothing to the buffer and
            // change no printer setting.
            if (customReceiptBean.getResult().get(i).getDisplay() == 2) {
                continue;
            }
            if ("logo".equals(customReceiptBean.getResult().get(i).getContentName()) || "二维码".equals(customReceiptBean.getResult().get(i).getContentName())) {
                if ("二维码".equals(customReceiptBean.getResult().get(i).getContentName())) {
                    // Positions 1 and 0 are passed through as the second setPrinter argument, and
                    // any other value maps to 2.
                    if (customReceiptBean.getResult().get(i).getPosition() == 1) {
                        mPrinter.setPrinter(13, 1);
                    } else if (customReceiptBean.getResult().get(i).getPosition() == 0) {
                        mPrinter.setPrinter(13, 0);
                    } else {
                        mPrinter.setPrinter(13, 2);
                    }

                    // Buffered text from earlier items is flushed with the reset font before the
                    // image and then cleared, so those lines print above the QR code.
                    mPrinter.setFont(0, 0, 0, 0, 0);
                    mPrinter.printText(content);
                    // The QR picture is decoded from the item's printContent, scaled to 220 by 220
                    // and drawn 70 pixels in from the left of a new canvas.
                    Bitmap  bit = PicFromPrintUtils.scaleImage(BitmapUtil.stringtoBitmap(customReceiptBean.getResult().get(i).getPrintContent()),220,220);
                    CanvasPrint cp1 = new CanvasPrint();
                    cp1.init(PrinterConstants.PrinterType.TIII);
                    fp.setFont(true, false, false, false, 24, null);
                    cp1.setFontProperty(fp);
                    cp1.drawImage(70, 0, bit);
                    // The second setPrinter argument is forced to 1 for the image, whatever
                    // position was set above.
                    mPrinter.setPrinter(13, 1);
                    PictureUtils.printBitmapImage(mPrinter, cp1.getCanvasImage(), PrinterConstants.PAlign.NONE, 0, false);
                    content = "";
                } else {
                    // The logo branch reinitialises the printer before setting the position,
                    // unlike the QR branch.
                    mPrinter.initPrinter();
                    if (customReceiptBean.getResult().get(i).getPosition() == 1) {
                        mPrinter.setPrinter(13, 1);
                    } else if (customReceiptBean.getResult().get(i).getPosition() == 0) {
                        mPrinter.setPrinter(13, 0);
                    } else {
                        mPrinter.setPrinter(13, 2);
                    }
                    mPrinter.setFont(0, 0, 0, 0, 0);
                    mPrinter.printText(content);
                    Bitmap b = BitmapUtil.stringtoBitmap(customReceiptBean.getResult().get(i).getPrintContent());
                    // The logo is decoded from printContent, sized to 300 by 100 and drawn at the
                    // top-left of this iteration's canvas.
                    cp.drawImage(0, 0, BitmapUtil.netDrawbleToBmp(Utils.getContext(), b, 300, 100));
                    PictureUtils.printBitmapImage(mPrinter, cp.getCanvasImage(), PrinterConstants.PAlign.NONE, 0, false);
                    content = "";
                }
            } else {
                if ("温馨提示".equals(customReceiptBean.getResult().get(i).getContentName())) {
                    // Each sentence goes on its own line and the separator itself is dropped. For
                    // example, "A。B" adds "A\nB\n" to the buffer.
                    String[] strArray = customReceiptBean.getResult().get(i).getPrintContent().split("。");
                    for (int j = 0; j < strArray.length; j++) {
                        content = content + strArray[j] + "\n";
                    }
                } else {
                    content = content + customReceiptBean.getResult().get(i).getPrintContent() + "\n";
                }

                // Only fontsize 1 changes the font here. This call and the position call below are
                // made while the text is still buffered, so the buffer is sent later, after
                // whichever settings came last.
                if (customReceiptBean.getResult().get(i).getFontsize() == 1) {
                    mPrinter.setFont(0, 0, 0, 0, 0);
                }
                if (customReceiptBean.getResult().get(i).getPosition() == 1) {
                    mPrinter.setPrinter(13, 1);
                } else if (customReceiptBean.getResult().get(i).getPosition() == 0) {
                    mPrinter.setPrinter(13, 0);
                } else {
                    mPrinter.setPrinter(13, 2);
                }
            }
        }
        // Prints text left after the last image, or all the text when there is no image item. An
        // empty buffer sends nothing.
        if (!"".equals(content)) {
            mPrinter.setFont(0, 0, 0, 0, 0);
            mPrinter.printText(content);
        }
    }

    /**
     * Error code 103 shows no toast. Any other code shows the failure message in the custom toast
     * layout.
     */
    @Override
    public void onPrinterConnectFailed(int errorCode) {
        if (errorCode != 103) {
            com.selrador.print.jx.utils.ToastUtil.customToastView(context, context.getString(R.string.toast_fail),
                    Toast.LENGTH_SHORT, ((TextView) LayoutInflater.from(context).
                            inflate(R.layout.layout_toast, null)));
        }
    }

    @Override
    public void onPrinterConnectSuccess() {
    }
}
