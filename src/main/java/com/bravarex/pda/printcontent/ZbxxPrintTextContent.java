/*
 * Builds three kinds of receipt and sends them to a PrinterInstance: a parking entry voucher with
 * a logo, details, a QR code and tips; a car-out slip that prints a message supplied by the
 * caller; and a daily summary of parking, payment and recovery counts. Each public init method
 * stores its inputs in fields and then starts a new thread. That thread's run method calls the
 * matching print method, so each print method reads whatever the most recent init call stored. The
 * entry voucher takes its body from getText or from getTextCarIn, depending on which bean was
 * supplied. The class also reacts to printer connection failures through IConnectCallback by
 * showing a toast.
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
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;
import com.bravarex.pda.utils.Utils;

public class ZbxxPrintTextContent implements IConnectCallback {
    /**
     * Printer handle, replaced by every init call; each print method returns early if it is null.
     */
    private PrinterInstance mPrinter;
    private Context context;
    private BerthDetailBean.ResultBean spaceBeanResult;
    private CarInBean.ResultBean carInBean;
    private String sfbz;
    private String sfsjd;
    private String jfqs;
    /**
     * Arrears count and amount keep -1 until the entry init method sets them; getText and
     * getTextCarIn decide from the qfje amount whether to print the arrears lines.
     */
    private int qfbs = -1;
    private int qfje = -1;
    String phoneNumber = "";
    private int startPayTime;
    private String onSitePaymentQrCode;
    ParkingRecordBean parkingRecordBean;
    PayInfoBean payInfoBean;
    RecoverPayInfoBean recoverPayInfoBean;
    private boolean mIsPrintTodayData;
    private int mPrintTodayDataNum;
    private String carOutMessage;

    public ZbxxPrintTextContent(Context context) {
        this.context = context;
    }

    /**
     * Stores every value the entry voucher needs before the thread starts, so the thread sees them
     * once printCarInContent runs; qrcode must be a string that BitmapUtil.stringtoBitmap can turn
     * into an image.
     */
    public void zbxxPrintInit(Context context, BerthDetailBean.ResultBean
            spaceBeanResult, String phoneNumber, int startPayTime, CarInBean.ResultBean carInBean,
                              String sfbz, String sfsjd, String jfqs, int qfbs, int qfje, String
                                      qrcode, PrinterInstance mPrinter) {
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
        this.onSitePaymentQrCode = qrcode;
        this.mPrinter = mPrinter;
        new PrintCanvasThread().start();
    }

    /**
     * Sets only the message and printer, so the fields used by the other receipts are left as they
     * were.
     */
    public void zbxxPrintInit(String carOutMessage, PrinterInstance mPrinter) {
        this.carOutMessage=carOutMessage;
        this.mPrinter=mPrinter;
        new PrintCarOutCanvasThread().start();
    }

    /**
     * Null beans are replaced with empty ones, so printTodayDataContent needs only to check each
     * bean's getResult and can fall back to zero counts.
     */
    public void zbxxPrintToayDataContent(ParkingRecordBean parkingRecordBean, PayInfoBean payInfoBean, RecoverPayInfoBean recoverPayInfoBean, int numberOfPrintings, PrinterInstance printer) {
        this.parkingRecordBean = parkingRecordBean == null ? new ParkingRecordBean() : parkingRecordBean;
        this.payInfoBean = payInfoBean == null ? new PayInfoBean() : payInfoBean;
        this.recoverPayInfoBean = recoverPayInfoBean == null ? new RecoverPayInfoBean() : recoverPayInfoBean;
        this.mPrintTodayDataNum = numberOfPrintings;
        this.mPrinter = printer;
        new PrintTodayDataCanvasThread().start();
    }

    /**
     * Prints the stored message as it is and makes no checks on its content; a null printer shows
     * the busy toast instead.
     */
    public void printCarOutContent() {
        if (mPrinter == null) {
            ToastUtil.showShortToast(Utils.getContext().getString(R.string.printer_device_busy));
            return;
        }
        mPrinter.setPrinter(13, 0);
        mPrinter.setFont(0, 0, 0, 0, 0);
        mPrinter.printText(carOutMessage);
        // Every print method ends with this same call once its content has been sent.
        mPrinter.setPrinter(1, 5);
    }

    /**
     * Unlike the other print methods, a null printer here returns without a toast.
     */
    public void printCarInContent() {
        if (mPrinter == null) {
          return;
        }
        mPrinter.initPrinter();
        // The logo is scaled to 300 by 100, drawn on a canvas at the origin and printed as a
        // bitmap before any text.
        Bitmap bitmap = BitmapUtil.netDrawbleToBmp(Utils.getContext(), R.mipmap.ic_xx_logo, 300, 100);
        CanvasPrint cp = new CanvasPrint();
        cp.init(PrinterConstants.PrinterType.TIII);
        FontProperty fp = new FontProperty();
        fp.setFont(true, false, false, false, 18, null);
        cp.setFontProperty(fp);
        cp.drawImage(0, 0f, bitmap);
        PictureUtils.printBitmapImage(mPrinter, cp.getCanvasImage(), PrinterConstants.PAlign.NONE, 0, false);
        mPrinter.initPrinter();
//打印二维码
        Bitmap qrCode = PicFromPrintUtils.scaleImage(BitmapUtil.stringtoBitmap(onSitePaymentQrCode), 220, 220);
        CanvasPrint cp1 = new CanvasPrint();
        cp1.init(PrinterConstants.PrinterType.TIII);
        fp.setFont(true, false, false, false, 18, null);
        cp1.setFontProperty(fp);
        cp1.drawImage(70, 0f, qrCode);

        mPrinter.initPrinter();
        mPrinter.setPrinter(13, 1);
        mPrinter.setFont(0, 0, 0, 0, 0);
        mPrinter.setPrinter(1, 1);
        mPrinter.printText("样例市机动车停车计时凭证\n");
        mPrinter.setPrinter(13, 1);
        mPrinter.setFont(0, 0, 0, 0, 0);
        mPrinter.setPrinter(13, 0);
        mPrinter.setFont(0, 0, 0, 0, 0);
//防止空指针异常
        if (spaceBeanResult == null && carInBean != null) {
            mPrinter.printText(getTextCarIn());
        } else if (spaceBeanResult != null && carInBean == null) {
            mPrinter.printText(getText());
        }
        mPrinter.setPrinter(13, 1);
        mPrinter.setFont(0, 0, 0, 0, 0);
        mPrinter.printText("--------------------------------\n");
        PictureUtils.printBitmapImage(mPrinter, cp1.getCanvasImage(), PrinterConstants.PAlign.NONE, 0, false);
        mPrinter.initPrinter();
        mPrinter.setPrinter(13, 0);
        mPrinter.setFont(1, 0, 0, 0, 0);
        // The tips use a different first setFont argument from the body text, and they are printed
        // after a fresh initPrinter call.
        mPrinter.printText(getTips());
        mPrinter.setPrinter(1, 5);
    }
    /**
     * Used when only spaceBeanResult is set; any line whose value is null is dropped together with
     * its newline.
     */
    public String getText() {
        String qf = "";
        // The arrears lines appear only when the converted qfje text differs from "￥0.00", so a
        // zero amount leaves them out.
        if (!"￥0.00".equals(MoneyConverUtil.convertFentoYuan(qfje))) {
            qf = "欠费笔数：" + qfbs + "\n" + "欠费金额：" + MoneyConverUtil.convertFentoYuan(qfje);
        }

        // The cashier number and phone come from SPUtil, with "-1" as the default; in sfbz each
        // tab becomes a newline plus five tabs, so "A\tB" prints as "A", then a new line indented
        // with five tabs holding "B".
        return "--------------------------------\n" +
                "管理单位：样例市便民中心\n" +
                (spaceBeanResult.getCcmc() == null ? "" : "车场名称：" + spaceBeanResult.getCcmc() + "\n") +
                (spaceBeanResult.getHphm() == null ? "" : "车牌号码：" + spaceBeanResult.getHphm() + "\n") +
                ("".equals(qf) ? "" : qf + "\n") +
                (spaceBeanResult.getCwbh() == null ? "" : "泊位编号：" + spaceBeanResult.getCwbh() + "\n") +
                "入场时间：" + TimeFormatConverUtil.stampToDate(spaceBeanResult.getRwsj()) + "\n"
                + "打印时间：" + TimeFormatConverUtil.getCurrentTime() + "\n"
                + "收费员：" + SPUtil.getStringData("glybh", "-1") + "\n"
                + "收费员电话：" + SPUtil.getStringData("phoneNum", "-1") + "\n"
                + "缴费咨询电话：" + "000-00000000" + "\n" + (sfbz != null ? sfbz.replace("\t", "\n\t\t\t\t\t") + "\n" : "");
    }

    /**
     * Used when only carInBean is set; unlike getText, its newline sits outside each null check,
     * so a null field leaves a blank line instead of removing it.
     */
    public String getTextCarIn() {
        String qf = "";
        if (!"￥0.00".equals(MoneyConverUtil.convertFentoYuan(qfje))) {
            qf = "欠费笔数：" + qfbs + "\n" + "欠费金额：" + MoneyConverUtil.convertFentoYuan(qfje);
        }

        return "--------------------------------\n" +
                "管理单位：样例市便民中心\n" +
                (carInBean.getCcmc() == null ? "" : "车场名称：" + carInBean.getCcmc()) + "\n" +
                (carInBean.getHphm() == null ? "" : "车牌号码：" + carInBean.getHphm()) + "\n" +
                ("".equals(qf) ? "" : qf + "\n") +
                (carInBean.getCwbh() == null ? "" : "泊位编号：" + carInBean.getCwbh()) + "\n" +
                (carInBean.getRwsj() == null ? "" : "入场时间：" + TimeFormatConverUtil
                        .stampToDate(carInBean.getRwsj().intValue())) + "\n"
                + "打印时间：" + TimeFormatConverUtil.getCurrentTime() + "\n"
                + "收费员：" + SPUtil.getStringData("glybh", "-1") + "\n"
                + "收费员电话：" + SPUtil.getStringData("phoneNum", "-1") + "\n"
                + "缴费咨询电话：" + "000-00000000" + "\n" + (sfbz != null ? sfbz.replace("\t", "\n\t\t\t\t\t") + "\n" : "");
    }


    /**
     * The connection is not tracked here; printing relies only on the printer passed to the init
     * methods.
     */
    @Override
    public void onPrinterConnectSuccess() {

    }

    @Override
    public void onPrinterConnectFailed(int i) {
        // Failure code 103 is ignored; any other code inflates the layout_toast view and shows the
        // failure text in it.
        if (i != 103) {
            com.selrador.print.jx.utils.ToastUtil.customToastView(context,context.getString(R.string.toast_fail),Toast.LENGTH_SHORT, (TextView) LayoutInflater.from(context).inflate(R.layout.layout_toast, null));
        }

    }
    /**
     * Each thread runs one print method once; a new thread is started on every init call.
     */
    private class PrintCanvasThread extends Thread {
        @Override
        public void run() {
            super.run();
            printCarInContent();
        }
    }
    private class PrintTodayDataCanvasThread extends Thread {
        @Override
        public void run() {
            super.run();
            printTodayDataContent();
        }
    }
    private class PrintCarOutCanvasThread extends Thread{
        @Override
        public void run() {
            super.run();
            printCarOutContent();

        }
    }
    /**
     * Builds all text blocks first and then prints them, alternating setPrinter(13, 1) with a
     * larger setFont for the headers and setPrinter(13, 0) with the default font for the details.
     */
    public void printTodayDataContent() {

        String payText = "";
        String parkText;
        String parkDetailText;
        String payTotalText;
        String recoverTotalText;
        String recoverDetailText;
        if (mPrinter == null) {
            ToastUtil.showShortToast(Utils.getContext().getString(R.string.printer_device_busy));
            return;
        }
        // Each payment channel adds two lines, its converted name followed by a colon, then its
        // amount; two channels give "name1:\namount1\nname2:\namount2\n".
        if (payInfoBean.getResult() != null) {    //支付渠道详情
            for (int i = 0; i < payInfoBean.getResult().getPaymentRecordHistoryZfqdSumVos().size(); i++) {
                payText += CommonUtil.converZfqdIntToString(payInfoBean.getResult()
                        .getPaymentRecordHistoryZfqdSumVos().get(i).getZfqd()) + ":\n"
                        + MoneyConverUtil.convertFentoYuan(payInfoBean.getResult()
                        .getPaymentRecordHistoryZfqdSumVos().get(i).getZfje()) + "\n";
            }
        } else {
            // If there is no payment result, a single blank line is printed where the channel list
            // would go.
            payText = "\n";
        }
        //停车信息的更新
        int todayCarAmount = 0;
        int todayCarEnterCount = 0;//进场的车辆
        int todayCarLeaveCount = 0;//离场的车辆
        int todayCarPayCount = 0;
        // Without a parking result all four counts stay 0, so the header reads "停车处理统计0笔" and each
        // detail line shows 0笔.
        if (parkingRecordBean.getResult() != null) {
            todayCarAmount = parkingRecordBean.getResult().getTccltj();
            todayCarEnterCount = parkingRecordBean.getResult().getRwsl();
            todayCarLeaveCount = parkingRecordBean.getResult().getLwsl();
            todayCarPayCount = parkingRecordBean.getResult().getSfsl();
        }
        parkText = "停车处理统计" + todayCarAmount + "笔" + "\n";
        parkDetailText = "入位操作：" + todayCarEnterCount + "笔" + "\n"
                + "离位操作：" + todayCarLeaveCount + "笔" + "\n"
                + "收费操作：" + todayCarPayCount + "笔" + "\n\n";
        //支付款信息的更新
        int totalPaymentAmount = 0;
        // zje is passed to the same fen-to-yuan conversion as the other amounts and falls back to
        // 0 when there is no result.
        totalPaymentAmount = payInfoBean.getResult() != null ? payInfoBean.getResult().getZje() : 0;
        payTotalText = "收费统计" + MoneyConverUtil.convertFentoYuan(totalPaymentAmount) + "\n";
        //欠费信息的更新
        int recoverAmount = 0;
        int recoverCarCount = 0;
        int recoverOrderCount = 0;
        // Without a recovery result, the amount, car count and order count all print as 0.
        if (recoverPayInfoBean.getResult() != null) {
            recoverAmount = recoverPayInfoBean.getResult().getZjje();
            recoverCarCount = recoverPayInfoBean.getResult().getZjcl();
            recoverOrderCount = recoverPayInfoBean.getResult().getZjbs();
        }
        // The print count shown is the numberOfPrintings value the caller passed in; this class
        // does not increment it.
        recoverTotalText = "追缴统计" + MoneyConverUtil.convertFentoYuan(recoverAmount) + "\n";
        recoverDetailText = "追缴车辆：" + recoverCarCount + "辆" + "\n"
                + "追缴停车笔数：" + recoverOrderCount + "笔" + "\n"
                + "打印次数：" + mPrintTodayDataNum + "次" + "\n"
                + "打印时间：" + TimeFormatConverUtil.getCurrentTime();
        //开始打印
        mPrinter.initPrinter();
        mPrinter.setPrinter(13, 1);
        mPrinter.setFont(0, 0, 0, 0, 0);
        mPrinter.printText("--------今日数据--------\n");
        mPrinter.setPrinter(13, 1);
        mPrinter.setFont(0, 0, 1, 0, 0);//字号
        mPrinter.printText(parkText);

        mPrinter.setPrinter(13, 0);
        mPrinter.setFont(0, 0, 0, 0, 0);//字号
        mPrinter.printText(parkDetailText);

        mPrinter.setPrinter(13, 1);
        mPrinter.setFont(0, 0, 1, 0, 0);//字号
        mPrinter.printText(payTotalText);

        mPrinter.setPrinter(13, 0);
        mPrinter.setFont(0, 0, 0, 0, 0);//字号
        mPrinter.printText(payText);

        mPrinter.setPrinter(13, 1);
        mPrinter.setFont(0, 0, 1, 0, 0);//字号
        mPrinter.printText(recoverTotalText);

        mPrinter.setPrinter(13, 0);
        mPrinter.setFont(0, 0, 0, 0, 0);//字号
        mPrinter.printText(recoverDetailText);

        mPrinter.setPrinter(1, 5);

    }
    /**
     * Fixed footer text printed under the QR code on the entry voucher, including the service
     * account name and the hotline number.
     */
    public String getTips() {
        return "----------------温馨提示------------\n" +
                "1.车辆驶离车位请第一时间扫描二维码，或关注“样例服务”公众号进行电子支付,如未自助缴费驶离而产生费用自负\n" +
                "2.如发现收费员私收费或者违规收费行为，请及时拨打举报电话000-00000000\n" +
                "3.免责声明：请保管好车内物品，本泊位只提供车辆停放，不负责车辆看管、不承担其他责任，如有意外请报警，已停入泊位视为悉知、同意免责声明。\n";
    }
}
