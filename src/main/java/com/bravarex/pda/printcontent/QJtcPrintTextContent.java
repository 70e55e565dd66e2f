/*
 * Formats and sends parking receipts to a thermal printer through a PrinterInstance. Each public
 * entry method copies its arguments into instance fields and then starts its own thread, whose run
 * method calls the matching print routine. The fields are therefore the hand-off between the
 * caller and the printing thread. Three receipts exist: a free-text car-out slip, a daily
 * statistics summary built from parking, payment and recovery beans, and a car-in timing voucher.
 * The voucher carries a logo, a payment QR image and a text body chosen by which of two beans is
 * present. The connection callbacks act only on failure, which shows a toast.
 */
package com.bravarex.pda.printcontent;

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
import com.bravarex.pda.bean.BerthDetailBean;
import com.bravarex.pda.bean.CarInBean;
import com.bravarex.pda.bean.ParkingRecordBean;
import com.bravarex.pda.bean.PayInfoBean;
import com.bravarex.pda.bean.RecoverPayInfoBean;
import com.bravarex.pda.utils.BitmapUtil;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;
import com.bravarex.pda.utils.Utils;

/**
 * Implements the connection callback so it can be registered with a printer connector. All job
 * data lives in fields, so an instance holds one job's inputs at a time and each new call
 * overwrites them.
 */
public class QJtcPrintTextContent implements IConnectCallback {
    /**
     * qfbs and qfje start at -1 and are replaced only by the long qJtcPrintInit overload. getText
     * and getTextCarIn read them to decide whether the arrears lines appear.
     */
    private int qfbs = -1;
    private int qfje = -1;
    /**
     * Empty by default. The supervisor phone line is left out only when this equals the empty
     * string, so a null value would print the text null after the label.
     */
    String phoneNumber = "";

    /**
     * Print count supplied by the caller and printed as-is on the print-count line of the daily
     * summary.
     */
    private int mPrintTodayDataNum;

    private boolean mIsPrintTodayData;

    /**
     * Only the context is set here; the printer and receipt data arrive later through the entry
     * methods. onPrinterConnectFailed uses this context for its toast.
     */
    public QJtcPrintTextContent(Context context) {
        this.context = context;
    }
    /**
     * Set by qJtcPrintToayDataContent. printTodayDataContent calls getResult() on all three beans
     * without null checks, so each must be non-null with a populated result.
     */
    ParkingRecordBean parkingRecordBean;
    PayInfoBean payInfoBean;
    RecoverPayInfoBean recoverPayInfoBean;

    /**
     * Stores the car-in voucher inputs, then prints on a new thread. A text body is printed only
     * when exactly one of spaceBeanResult and carInBean is non-null. Passing 0 as startPayTime
     * drops the billing-time line.
     */
    public void qJtcPrintInit(Context context, BerthDetailBean.ResultBean spaceBeanResult, String phoneNumber, int startPayTime, CarInBean.ResultBean carInBean, String sfbz, String sfsjd, String jfqs, int qfbs, int qfje, String onSitePaymentQrCode, PrinterInstance mPrinter) {
        this.context = context;
        this.spaceBeanResult = spaceBeanResult;
        this.carInBean = carInBean;
        this.sfbz = sfbz;
        this.sfsjd = sfsjd;
        this.jfqs = jfqs;
        this.qfbs = qfbs;
        this.qfje = qfje;
        this.phoneNumber = phoneNumber;
        this.startPayTime = startPayTime;
        this.onSitePaymentQrCode = onSitePaymentQrCode;
        this.mPrinter = mPrinter;
        // Started after every assignment above, so the thread reads the values just stored. The
        // call returns at once, and printing runs off the caller's thread.
        new PrintCanvasThread().start();
    }

    /**
     * Car-out overload: only the message and the printer are replaced, so car-in fields from an
     * earlier call stay as they were.
     */
    public void qJtcPrintInit(String carOutMessage, PrinterInstance mPrinter) {
        this.carOutMessage = carOutMessage;
        this.mPrinter = mPrinter;
        new PrintCarOutCanvasThread().start();
    }

    /**
     * Stores the three statistics beans and the print count, then prints the daily summary on a
     * new thread.
     */
    public void qJtcPrintToayDataContent(ParkingRecordBean parkingRecordBean, PayInfoBean payInfoBean, RecoverPayInfoBean recoverPayInfoBean, int mPrintTodayDataNum, PrinterInstance mPrinter) {
        this.parkingRecordBean = parkingRecordBean;
        this.payInfoBean = payInfoBean;
        this.recoverPayInfoBean = recoverPayInfoBean;
        this.mPrintTodayDataNum = mPrintTodayDataNum;
        this.mPrinter = mPrinter;
        new PrintTodayDataCanvasThread().start();
    }

    /**
     * Each of these thread classes only runs one print routine. They are created without a
     * Runnable, so super.run() does nothing before the routine runs.
     */
    private class PrintCarOutCanvasThread extends Thread {
        @Override
        public void run() {
            super.run();
            printCarOutContent();
        }
    }

    private class PrintTodayDataCanvasThread extends Thread {
        @Override
        public void run() {
            super.run();
            printTodayDataContent();
        }
    }

    private class PrintCanvasThread extends Thread {
        @Override
        public void run() {
            super.run();
            printCarInContent();
        }
    }


    /**
     * Prints carOutMessage unchanged after a font reset. A null printer shows the busy-device
     * toast and prints nothing.
     */
    public void printCarOutContent() {
        if (mPrinter == null) {
            ToastUtil.showShortToast(Utils.getContext().getString(R.string.printer_device_busy));
            return;
        }
        mPrinter.setPrinter(13, 0);
        mPrinter.setFont(0, 0, 0, 0, 0);
        mPrinter.printText(carOutMessage);
        mPrinter.setPrinter(1, 5);
    }

    /**
     * Builds every text block before it talks to the printer. Each total line is printed with
     * setPrinter(13, 1) and a setFont whose third argument is 1. Each detail block uses
     * setPrinter(13, 0) and an all-zero setFont.
     */
    public void printTodayDataContent() {
        if (mPrinter == null) {
            ToastUtil.showShortToast(Utils.getContext().getString(R.string.printer_device_busy));
            return;
        }
        String str = "";
        // Adds one entry per payment channel: converZfqdIntToString turns the channel code into
        // its name, and convertFentoYuan turns the amount into yuan text. An empty list leaves str
        // empty, so that block prints nothing.
        for (int i = 0; i < payInfoBean.getResult().getPaymentRecordHistoryZfqdSumVos().size(); i++) {
            str += CommonUtil.converZfqdIntToString(payInfoBean.getResult().getPaymentRecordHistoryZfqdSumVos().get(i).getZfqd()) +
                    ":\n" + MoneyConverUtil.convertFentoYuan(payInfoBean.getResult().getPaymentRecordHistoryZfqdSumVos().get(i).getZfje());
        }
        // Each count from the parking bean is wrapped in its label plus the 笔 unit, ending in a
        // newline.
        String parkTotalText = "停车处理统计" + parkingRecordBean.getResult().getTccltj() + "笔\n";

        String parkDetailText = "入位操作：" + parkingRecordBean.getResult().getRwsl() + "笔\n"
                + "离位操作：" + parkingRecordBean.getResult().getLwsl() + "笔\n"
                + "收费操作：" + parkingRecordBean.getResult().getSfsl() + "笔\n\n";
        // Collected total zje and recovered total zjje both pass through the fen-to-yuan converter
        // before they are labelled.
        String payTotalText = "收费统计" + MoneyConverUtil.convertFentoYuan(payInfoBean.getResult().getZje()) + "\n";
        String recoverTotalText = "追缴统计" + MoneyConverUtil.convertFentoYuan(recoverPayInfoBean.getResult().getZjje()) + "\n";
        // The final detail line is the current time, with no trailing newline.
        String recoverDetailText =
                "追缴车辆：" + recoverPayInfoBean.getResult().getZjcl() + "辆\n"
                        + "追缴停车笔数：" + recoverPayInfoBean.getResult().getZjbs() + "笔\n"
                        + "打印次数：" + mPrintTodayDataNum + "次\n"
                        + "打印时间：" + TimeFormatConverUtil.getCurrentTime();
        mPrinter.initPrinter();
        mPrinter.setPrinter(13, 1);

        mPrinter.setFont(0, 0, 0, 0, 0);
        mPrinter.printText("--------今日数据--------\n");

        mPrinter.setPrinter(13, 1);
        mPrinter.setFont(0, 0, 1, 0, 0);
        mPrinter.printText(parkTotalText);

        mPrinter.setPrinter(13, 0);
        mPrinter.setFont(0, 0, 0, 0, 0);
        mPrinter.printText(parkDetailText);
        mPrinter.setPrinter(13, 1);
        mPrinter.setFont(0, 0, 1, 0, 0);
        mPrinter.printText(payTotalText);
        mPrinter.setPrinter(13, 0);
        mPrinter.setFont(0, 0, 0, 0, 0);
        mPrinter.printText(str);

        mPrinter.setPrinter(13, 1);
        mPrinter.setFont(0, 0, 1, 0, 0);
        mPrinter.printText(recoverTotalText);

        mPrinter.setPrinter(13, 0);
        mPrinter.setFont(0, 0, 0, 0, 0);
        mPrinter.printText(recoverDetailText);

        mPrinter.setPrinter(1, 5);
    }

    /**
     * Prints the voucher in a fixed order: logo, QR image, fixed notice lines, a title, then the
     * bean-specific body.
     */
    public void printCarInContent() {
        if (mPrinter == null) {
            ToastUtil.showShortToast(Utils.getContext().getString(R.string.printer_device_busy));
            return;
        }
        mPrinter.initPrinter();

        // The logo resource is rendered to a 300 by 100 bitmap and drawn at the canvas origin.
        Bitmap bitmap = BitmapUtil.netDrawbleToBmp(Utils.getContext(), R.mipmap.ic_qj_logo, 300, 100);
        // 初始化打印机
        mPrinter.initPrinter();
        //设置参数
        CanvasPrint canvasPrint = new CanvasPrint();
        canvasPrint.init(PrinterConstants.PrinterType.TIII);
        FontProperty font = new FontProperty();
        font.setFont(true, false, false, false, 24, null);
        canvasPrint.setFontProperty(font);
        canvasPrint.drawImage(0, 0, bitmap);
        PictureUtils.printBitmapImage(mPrinter, canvasPrint.getCanvasImage(), PrinterConstants.PAlign.NONE, 0, false);

        // The QR content string is turned into a bitmap and scaled to 220 by 220. It is then drawn
        // 70 pixels from the left edge of a second canvas.
        Bitmap bitmap1 = BitmapUtil.stringtoBitmap(onSitePaymentQrCode);
        Bitmap bmpCompressed = PicFromPrintUtils.scaleImage(bitmap1, 220, 220);
        //设置参数
        CanvasPrint canvasPrint1 = new CanvasPrint();
        canvasPrint1.init(PrinterConstants.PrinterType.TIII);
        // The same FontProperty object is reused for the second canvas.
        font.setFont(true, false, false, false, 24, null);
        canvasPrint1.setFontProperty(font);
        canvasPrint1.drawImage(70, 0, bmpCompressed);
        mPrinter.setPrinter(13, 1);
        PictureUtils.printBitmapImage(mPrinter, canvasPrint1.getCanvasImage(), PrinterConstants.PAlign.NONE, 0, false);

        mPrinter.setFont(0, 0, 0, 0, 0);
        mPrinter.printText("无人值守泊位，请自助扫码缴费\n");
        mPrinter.setFont(0, 0, 0, 0, 0);
        mPrinter.printText("支付宝可随机立减最高10元\n");
        mPrinter.setPrinter(13, 1);
        mPrinter.setFont(0, 0, 1, 0, 0);
        mPrinter.printText("停车计时凭证\n");
        mPrinter.setPrinter(13, 0);
        mPrinter.setFont(0, 0, 0, 0, 0);
        // carInBean alone selects getTextCarIn, and spaceBeanResult alone selects getText. If both
        // or neither are set, no body is printed, only the lines above and the closing setPrinter
        // call.
        if (spaceBeanResult == null && carInBean != null) {
            mPrinter.printText(getTextCarIn());
        } else if (spaceBeanResult != null && carInBean == null) {
            mPrinter.printText(getText());
        }
        mPrinter.setPrinter(1, 5);

    }

    /**
     * Builds the body from the berth bean. For example, an sfbz of "A\tB" has its tab replaced by
     * a newline plus five tabs, which puts B on an indented line. A null sfbz prints the fixed fee
     * line that points to the notice board instead.
     */
    public String getText() {
        String strArrear = MoneyConverUtil.convertFentoYuan(qfje);
        String str1 = "";
        // Arrears lines are added only when the converted qfje text differs from "￥0.00". The
        // amount is converted a second time instead of reusing strArrear.
        if (!"￥0.00".equals(strArrear)) {
            str1 = "欠费笔数：" + qfbs + "\n"
                    + "欠费金额：" + MoneyConverUtil.convertFentoYuan(qfje);
        }
        // A startPayTime of 0 drops the billing-time line. The arrears block, when present, gets
        // its trailing newline here.
        return "--------------------------------\n"
                + "车牌号码：" + spaceBeanResult.getHphm() + "\n"
                + "路段名称：" + spaceBeanResult.getCcmc() + "\n"
                + (sfbz != null ? (sfbz.replace("\t", "\n" + "\t\t\t\t\t") + "\n") : "收费标准：详见收费公示牌\n") + "车位编号：" + spaceBeanResult.getCwbh() + "\n"
                + "进场时间：" + TimeFormatConverUtil.stampToDate(spaceBeanResult.getRwsj()) + "\n"
                + (startPayTime == 0 ? "" : "计费时间：" + TimeFormatConverUtil.stampToDate(startPayTime) + "\n")
                + "打印时间：" + TimeFormatConverUtil.getCurrentTime() + "\n"
                + "服务方：示例泊车运营公司\n"
                + ("".equals(phoneNumber) ? "" : ("主管电话：" + phoneNumber + "\n"))
                + "服务热线：4000000000（工作日8:00-18:00）\n"
                + (!"".equals(str1) ? str1 + "\n" : "")
                + "------------温馨提示----------\n"
                + "1.车辆驶离前请通过扫码或“示例泊车”公众号、小程序缴费，缴费后5分钟内未驶离将继续计费。\n"
                + "2.如发现停车管理员有私自收费等违规行为，请拨打服务热线或通过“示例泊车”公众号举报，经核实后予以车主奖励\n"
                + "3.停车缴费是您的法定义务，请及时补缴欠费\n"
                + "4.免责声明：请您妥善保管车辆及物品，本泊位只提供车辆停放场地，不负责车辆看管，不承担车辆盗抢损坏、剐蹭、物品遗失等赔偿责任，车内严禁存放易燃易爆等危险品，如有意外请及时报警。车主将车辆停入泊位即视为知悉并同意本免责声明。\n";
    }

    /**
     * Same layout as getText, but it reads carInBean. Its entry time is unboxed with intValue, so
     * a null rwsj throws on the print thread after the header lines have already been printed.
     */
    public String getTextCarIn() {
        String strArrear = MoneyConverUtil.convertFentoYuan(qfje);
        String str1 = "";
        if (!"￥0.00".equals(strArrear)) {
            str1 = "欠费笔数：" + qfbs + "\n"
                    + "欠费金额：" + MoneyConverUtil.convertFentoYuan(qfje);
        }
        return "--------------------------------\n"
                + "车牌号码：" + carInBean.getHphm() + "\n"
                + "路段名称：" + carInBean.getCcmc() + "\n"
                + (sfbz != null ? (sfbz.replace("\t", "\n" + "\t\t\t\t\t") + "\n") : "收费标准：详见收费公示牌\n") + "车位编号：" + carInBean.getCwbh() + "\n"
                + "进场时间：" + TimeFormatConverUtil.stampToDate(carInBean.getRwsj().intValue()) + "\n"
                + (startPayTime == 0 ? "" : "计费时间：" + TimeFormatConverUtil.stampToDate(startPayTime) + "\n")
                + "打印时间：" + TimeFormatConverUtil.getCurrentTime() + "\n"
                + "服务方：示例泊车运营公司\n"
                + ("".equals(phoneNumber) ? "" : ("主管电话：" + phoneNumber + "\n"))
                + "服务热线：4000000000（工作日8:00-18:00）\n"
                + (!"".equals(str1) ? str1 + "\n" : "")
                + "------------温馨提示----------\n"
                + "1.车辆驶离前请通过扫码或“示例泊车”公众号、小程序缴费，缴费后5分钟内未驶离将继续计费。\n"
                + "2.如发现停车管理员有私自收费等违规行为，请拨打服务热线或通过“示例泊车”公众号举报，经核实后予以车主奖励\n"
                + "3.停车缴费是您的法定义务，请及时补缴欠费\n"
                + "4.免责声明：请您妥善保管车辆及物品，本泊位只提供车辆停放场地，不负责车辆看管，不承担车辆盗抢损坏、剐蹭、物品遗失等赔偿责任，车内严禁存放易燃易爆等危险品，如有意外请及时报警。车主将车辆停入泊位即视为知悉并同意本免责声明。\n";
    }

    @Override
    public void onPrinterConnectSuccess() {
    }

    /**
     * Failure code 103 is passed over silently. Any other code shows the failure toast using the
     * context stored by the constructor or the first qJtcPrintInit overload.
     */
    @Override
    public void onPrinterConnectFailed(int i) {
        if (i != 103) {
            com.selrador.print.jx.utils.ToastUtil.customToastView(context, context.getString(R.string.toast_fail),
                    Toast.LENGTH_SHORT, (TextView) LayoutInflater.from(context).inflate(R.layout.layout_toast, null));
        }
    }

    /**
     * Set by the constructor and by the long qJtcPrintInit overload, and whichever runs last wins.
     */
    private Context context;
    private BerthDetailBean.ResultBean spaceBeanResult;
    private CarInBean.ResultBean carInBean;
    private String sfbz;
    private String sfsjd;
    private int startPayTime;
    private String onSitePaymentQrCode;
    private String carOutMessage;
    private String jfqs;
    /**
     * Shared printer handle. Each entry method replaces it, and each print routine checks it for
     * null before use.
     */
    private PrinterInstance mPrinter;
}
