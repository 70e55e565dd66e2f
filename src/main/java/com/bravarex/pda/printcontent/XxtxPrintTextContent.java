/*
 * Prints parking receipts through an AidlPrinter: an entry ticket (入位小票) for a parked car, from
 * either of two bean types, and an arrears ticket (补缴小票) listing the unpaid count and amount. Each
 * method builds a header list, a QR bitmap decoded from base64, a body list and a footer list. It
 * sends them in that order between setPrintQueue(true) and setPrintQueue(false). If any step in
 * that block throws, the same ticket goes to PrintTextCommonService instead, as one plain-text
 * string plus the raw QR base64. Operator number and phone are read from SPUtil on every call, so
 * each ticket shows the values saved at print time.
 */
package com.bravarex.pda.printcontent;

import android.content.Context;
import android.content.Intent;
import android.printer.sdk.util.PicFromPrintUtils;

import com.centerm.smartpos.aidl.printer.AidlPrinter;
import com.centerm.smartpos.aidl.printer.AidlPrinterStateChangeListener;
import com.centerm.smartpos.aidl.printer.PrintDataObject;
import com.bravarex.pda.bean.BerthDetailBean;
import com.bravarex.pda.bean.CarInBean;
import com.bravarex.pda.service.PrintTextCommonService;
import com.bravarex.pda.utils.BitmapUtil;
import com.bravarex.pda.utils.PrintLengthUtils;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * des:入位小票与补缴小票打印
 */
public class XxtxPrintTextContent {

    /**
     * Prints the entry ticket from a BerthDetailBean record. The fallback text printMessageTips is
     * built before any printing starts, so it is ready if the printer path fails. Y and byts are
     * optional rows, each added only when non-null. Any tab inside them becomes a line break plus
     * indent tabs, which wraps the continuation under the value column.
     */
    public static void printCarInContent(Context mContext, BerthDetailBean.ResultBean resultBean, String Y, String byts, String text, String qrCodeBase64,AidlPrinter printer, AidlPrinterStateChangeListener printerListener) {
        /**
         * 打印机异常时交给打印服务的备用文本
         */
        String printMessageTips = "车牌号码：" + resultBean.getHphm() + "\n" +
                "停车路段：" + resultBean.getCcmc() + "\n" +
                "车位编号：" + resultBean.getCwbh() + "\n" +
                "进场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) + "\n" +
                (byts != null ? (byts.replace("\t", "\n\t\t\t\t\t") + "\n") : "") +
                "员工工号：" + SPUtil.getStringData("glybh", "-1") + "\n" +
                "联系方式：" + SPUtil.getStringData("phoneNum", "-1") + "\n" +
                "打印时间：" + TimeFormatConverUtil.getCurrentTime() + "\n" +
                "发\t\t  票：请凭付费凭证向现场收" + "\n" +
                "\t\t\t\t\t费员索取发票" + "\n" +
                "收费单位：示例停车运营公司" + "\n" +
                "监督机关：长沙公安局交警支队" + "\n" +
                (Y != null ? (Y.replace("\t", "\n\t\t\t\t\t") + "\n") : "") +
                "-----------------------------------------------" + "\n" +
                "\t\t\t\t\t\t\t" + "温馨提示" + "\n" +
                "1.本次收费仅是公共资源占用费，概不负责车辆和物品保管" + "\n" +
                "2.信息联网交警平台，欠费将依法追缴" + "\n" +
                "3.客服电话：4000000000";

        // The three lists feed the three printText calls, and the QR bitmap is printed between the
        // first two, so the paper reads header, QR code, body, footer.
        List<PrintDataObject> headerParams = new ArrayList<>();
        List<PrintDataObject> bodyParams = new ArrayList<>();
        List<PrintDataObject> footerParams = new ArrayList<>();
        // Throughout, the arguments after the text are a size, a bold flag and an alignment; 24 is
        // the size used for most rows.
        headerParams.add(new PrintDataObject("------------入位小票------------", 24, false, PrintDataObject.ALIGN.CENTER));
        // A single-space row gives a blank line between the title and the QR code.
        headerParams.add(new PrintDataObject(" ", 24, false, PrintDataObject.ALIGN.CENTER));
        bodyParams.add(new PrintDataObject("扫码缴费", 20, false, PrintDataObject.ALIGN.CENTER));
        bodyParams.add(new PrintDataObject("--------------------------------", 24, false, PrintDataObject.ALIGN.LEFT));
        // This is the only bold row, and at size 28 it is larger than the size-24 fields around
        // it.
        bodyParams.add(new PrintDataObject("重要提示：收费泊位 短停快走", 28, true, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("车牌号码：" + resultBean.getHphm(), 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("停车路段：" + resultBean.getCcmc(), 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("车位编号：" + resultBean.getCwbh(), 24, false, PrintDataObject.ALIGN.LEFT));
        // rwsj is passed straight to stampToDate here; the CarInBean overload calls intValue() on
        // it first.
        bodyParams.add(new PrintDataObject("进场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj()), 24, false, PrintDataObject.ALIGN.LEFT));
        // Example: byts "a\tb" prints as "a", a newline, ten tabs, then "b". The fallback string
        // uses five tabs for the same split. A null byts adds no row on either path.
        if (byts != null)
            bodyParams.add(new PrintDataObject(byts.replace("\t", "\n\t\t\t\t\t\t\t\t\t\t"), 24, false, PrintDataObject.ALIGN.LEFT));
        // "-1" is passed to SPUtil as the default for the glybh key; the phone row below uses the
        // same default for phoneNum.
        bodyParams.add(new PrintDataObject("员工工号：" + SPUtil.getStringData("glybh", "-1"), 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("联系方式：" + SPUtil.getStringData("phoneNum", "-1"), 24, false, PrintDataObject.ALIGN.LEFT));
        // The print time is the current time when the list is built, not the entry time shown
        // above.
        bodyParams.add(new PrintDataObject("打印时间：" + TimeFormatConverUtil.getCurrentTime(), 24, false, PrintDataObject.ALIGN.LEFT));
        // One object carries both invoice lines through an embedded newline. The ten tabs before
        // the second part match the padding used when byts and Y are split, so both wraps line up.
        bodyParams.add(new PrintDataObject("发\t\t\t\t票：请凭付费凭证向现场收" + "\n" +
                "\t\t\t\t\t\t\t\t\t\t" + "费员索取发票", 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("收费单位：示例停车运营公司", 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("监督机关：长沙公安局交警支队", 24, false, PrintDataObject.ALIGN.LEFT));
        // Y gets the same null check and tab-to-indent rewrite as byts, and sits after the
        // supervising-authority row.
        if (Y != null)
            bodyParams.add(new PrintDataObject(Y.replace("\t", "\n\t\t\t\t\t\t\t\t\t\t"), 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("--------------------------------", 24, false, PrintDataObject.ALIGN.LEFT));
        // The footer uses smaller sizes than the body: 18 for the title and 20 for each numbered
        // notice.
        footerParams.add(new PrintDataObject("温馨提示", 18, false, PrintDataObject.ALIGN.CENTER));
        footerParams.add(new PrintDataObject("1.本次收费仅是公共资源占用费，概不负责车辆和物品保管", 20, false, PrintDataObject.ALIGN.LEFT));
        footerParams.add(new PrintDataObject("2.停车数据对接交警平台，欠费将依法追缴", 20, false, PrintDataObject.ALIGN.LEFT));
        footerParams.add(new PrintDataObject("3.客服电话：4000000000", 20, false, PrintDataObject.ALIGN.LEFT));
        // These three empty size-22 rows add blank lines after the last notice, feeding paper past
        // the final text.
        footerParams.add(new PrintDataObject("", 22, false, PrintDataObject.ALIGN.CENTER));
        footerParams.add(new PrintDataObject("", 22, false, PrintDataObject.ALIGN.CENTER));
        footerParams.add(new PrintDataObject("", 22, false, PrintDataObject.ALIGN.CENTER));
        try {

            // The queue flag is set before the four print calls and reset after them. QR: the
            // base64 string is decoded by BitmapUtil and scaled to 240 by 240 before printBmpFast.
            printer.setPrintQueue(true);

            //打印标题
            printer.printText(headerParams, printerListener);
            //打印二维码(宽度240，高度240)
            printer.printBmpFast(PicFromPrintUtils.scaleImage(BitmapUtil.stringtoBitmap(qrCodeBase64), 240, 240),
                    1, printerListener);
            //打印中间内容
            printer.printText(bodyParams, printerListener);
            //打印底部内容
            printer.printText(footerParams, printerListener);

            // This line runs only when all four calls above returned normally. If one throws, this
            // reset is skipped and control jumps to the catch block.
            printer.setPrintQueue(false);

        } catch (Exception e) {
            // Any Exception from decoding, scaling or printing lands here. Calls that already
            // succeeded are not undone, so part of the ticket may already be on paper when the
            // service is started with the full text.
            Intent serviceIntent = new Intent(mContext, PrintTextCommonService.class);
            // "length" is the fixed 50. "xxtxLength" comes from PrintLengthUtils using Y and byts,
            // the two optional strings that add rows to the ticket.
            serviceIntent.putExtra("length", 50);
            serviceIntent.putExtra("xxtxLength", PrintLengthUtils.getPrintPageLength(Y, byts));
            // The service title has a longer dash run than the printer title and is followed by
            // two newlines before the details.
            serviceIntent.putExtra("printMessage", "-----------------入位小票-----------------" + "\n" + "\n");
            serviceIntent.putExtra("printMessageTips", printMessageTips);
            // The service receives the original base64 string, not the scaled bitmap built inside
            // the try block.
            serviceIntent.putExtra("cnzfQrCode", qrCodeBase64);
            // startService only queues the start request and returns at once; this method does not
            // wait for the service to print.
            mContext.startService(serviceIntent);
        }
    }

    /**
     * 重载-入位小票打印
     */
    public static void printCarInContent(Context mContext, CarInBean.ResultBean resultBean, String Y, String byts, String text,String qrCodeBase64,AidlPrinter printer, AidlPrinterStateChangeListener printerListener) {
        /**
         * 打印机异常时交给打印服务的备用文本
         */
        String printMessageTips = "车牌号码：" + resultBean.getHphm() + "\n" +
                "停车路段：" + resultBean.getCcmc() + "\n" +
                "车位编号：" + resultBean.getCwbh() + "\n" +
                "进场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj().intValue()) + "\n" +
                (byts != null ? (byts.replace("\t", "\n\t\t\t\t\t") + "\n") : "") +
                "员工工号：" + SPUtil.getStringData("glybh", "-1") + "\n" +
                "联系方式：" + SPUtil.getStringData("phoneNum", "-1") + "\n" +
                "打印时间：" + TimeFormatConverUtil.getCurrentTime() + "\n" +
                "发\t\t  票：请凭付费凭证向现场收" + "\n" +
                "\t\t\t\t\t费员索取发票" + "\n" +
                "收费单位：示例停车运营公司" + "\n" +
                "监督机关：长沙公安局交警支队" + "\n" +
                (Y != null ? (Y.replace("\t", "\n\t\t\t\t\t") + "\n") : "") +
                "-----------------------------------------------" + "\n" +
                "\t\t\t\t\t\t\t" + "温馨提示" + "\n" +
                "1.本次收费仅是公共资源占用费，概不负责车辆和物品保管" + "\n" +
                "2.信息联网交警平台，欠费将依法追缴" + "\n" +
                "3.客服电话：4000000000";

        // The layout matches the BerthDetailBean version row for row. The only difference is how
        // the entry time is read from CarInBean.
        List<PrintDataObject> headerParams = new ArrayList<>();
        List<PrintDataObject> bodyParams = new ArrayList<>();
        List<PrintDataObject> footerParams = new ArrayList<>();
        headerParams.add(new PrintDataObject("------------入位小票------------", 24, false, PrintDataObject.ALIGN.CENTER));
        headerParams.add(new PrintDataObject(" ", 24, false, PrintDataObject.ALIGN.CENTER));
        bodyParams.add(new PrintDataObject("扫码缴费", 20, false, PrintDataObject.ALIGN.CENTER));
        bodyParams.add(new PrintDataObject("--------------------------------", 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("重要提示：收费泊位 短停快走", 28, true, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("车牌号码：" + resultBean.getHphm(), 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("停车路段：" + resultBean.getCcmc(), 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("车位编号：" + resultBean.getCwbh(), 24, false, PrintDataObject.ALIGN.LEFT));
        // intValue() requires getRwsj() to be non-null. It is also called while building
        // printMessageTips before the try, so a null would throw out of the method rather than
        // reach the service fallback.
        bodyParams.add(new PrintDataObject("进场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj().intValue()), 24, false, PrintDataObject.ALIGN.LEFT));
        // Same byts handling as above: each tab becomes a newline plus ten tabs, and a null byts
        // skips the row.
        if (byts != null)
            bodyParams.add(new PrintDataObject(byts.replace("\t", "\n\t\t\t\t\t\t\t\t\t\t"), 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("员工工号：" + SPUtil.getStringData("glybh", "-1"), 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("联系方式：" + SPUtil.getStringData("phoneNum", "-1"), 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("打印时间：" + TimeFormatConverUtil.getCurrentTime(), 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("发\t\t\t\t票：请凭付费凭证向现场收" + "\n" +
                "\t\t\t\t\t\t\t\t\t\t" + "费员索取发票", 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("收费单位：示例停车运营公司", 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("监督机关：长沙公安局交警支队", 24, false, PrintDataObject.ALIGN.LEFT));
        if (Y != null)
            bodyParams.add(new PrintDataObject(Y.replace("\t", "\n\t\t\t\t\t\t\t\t\t\t"), 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("--------------------------------", 24, false, PrintDataObject.ALIGN.LEFT));
        footerParams.add(new PrintDataObject("温馨提示", 18, false, PrintDataObject.ALIGN.CENTER));
        footerParams.add(new PrintDataObject("1.本次收费仅是公共资源占用费，概不负责车辆和物品保管", 20, false, PrintDataObject.ALIGN.LEFT));
        footerParams.add(new PrintDataObject("2.停车数据对接交警平台，欠费将依法追缴", 20, false, PrintDataObject.ALIGN.LEFT));
        footerParams.add(new PrintDataObject("3.客服电话：4000000000", 20, false, PrintDataObject.ALIGN.LEFT));
        footerParams.add(new PrintDataObject("", 22, false, PrintDataObject.ALIGN.CENTER));
        footerParams.add(new PrintDataObject("", 22, false, PrintDataObject.ALIGN.CENTER));
        footerParams.add(new PrintDataObject("", 22, false, PrintDataObject.ALIGN.CENTER));
        try {

            // The queue flag is set before the header, QR, body and footer calls and cleared after
            // them, in the same order as the BerthDetailBean version.
            printer.setPrintQueue(true);

            //打印标题
            printer.printText(headerParams, printerListener);
            //打印二维码(宽度240，高度240)
            printer.printBmpFast(PicFromPrintUtils.scaleImage(BitmapUtil.stringtoBitmap(qrCodeBase64), 240, 240),
                    1, printerListener);
            //打印中间内容
            printer.printText(bodyParams, printerListener);
            //打印底部内容
            printer.printText(footerParams, printerListener);

            // This is skipped when any call above throws, and control moves to the catch block
            // below.
            printer.setPrintQueue(false);

        } catch (Exception e) {
            // The fallback sends the same extras as the BerthDetailBean version, with this
            // overload's printMessageTips and the raw QR string.
            Intent serviceIntent = new Intent(mContext, PrintTextCommonService.class);
            serviceIntent.putExtra("length", 50);
            // xxtxLength depends only on Y and byts, not on the bean type.
            serviceIntent.putExtra("xxtxLength", PrintLengthUtils.getPrintPageLength(Y, byts));
            serviceIntent.putExtra("printMessage", "-----------------入位小票-----------------" + "\n" + "\n");
            serviceIntent.putExtra("printMessageTips", printMessageTips);
            serviceIntent.putExtra("cnzfQrCode", qrCodeBase64);
            mContext.startService(serviceIntent);
        }
    }

    /**
     * 补缴小票
     */
    public static void printCarInsupplementaryContent(Context mContext, String byjxs, String byxe, BerthDetailBean.ResultBean resultBean, String Y, String byts, String text,
                                                      String qrCodeBase64, AidlPrinter printer, AidlPrinterStateChangeListener printerListener) {

        /**
         * 打印机异常时交给打印服务的备用文本
         */
        String printMessageTips = "欠费车牌：" + resultBean.getHphm() + "\n" +
                "欠费笔数：" + byjxs + "\n" +
                "欠费金额：" + byxe + "\n" +
                (byts != null ? (byts.replace("\t", "\n\t\t\t\t\t") + "\n") : "") +
                "员工工号：" + SPUtil.getStringData("glybh", "-1") + "\n" +
                "联系方式：" + SPUtil.getStringData("phoneNum", "-1") + "\n" +
                "打印时间：" + TimeFormatConverUtil.getCurrentTime() + "\n" +
                "发\t\t  票：请凭付费凭证向现场收" + "\n" +
                "\t\t\t\t\t费员索取发票" + "\n" +
                "收费单位：示例停车运营公司" + "\n" +
                "监督机关：长沙公安局交警支队" + "\n" +
                "收费规则：请关注公众号示例出行app查看" + "\n" +
                "-----------------------------------------------" + "\n" +
                "\t\t\t\t\t\t\t" + "温馨提示" + "\n" +
                "1.本次收费仅是公共资源占用费，概不负责车辆和物品保管" + "\n" +
                "2.信息联网交警平台，欠费将依法追缴" + "\n" +
                "3.客服电话：4000000000";

        // The arrears ticket has no bold notice row and never prints Y. The body carries plate,
        // count and amount, then the same operator, time, invoice and authority rows as the entry
        // ticket.
        List<PrintDataObject> headerParams = new ArrayList<>();
        List<PrintDataObject> bodyParams = new ArrayList<>();
        List<PrintDataObject> footerParams = new ArrayList<>();
        // A different title and the caption 扫码补缴 below the QR are what set this receipt apart on
        // paper from the entry ticket.
        headerParams.add(new PrintDataObject("------------补缴小票------------", 24, false, PrintDataObject.ALIGN.CENTER));
        headerParams.add(new PrintDataObject(" ", 24, false, PrintDataObject.ALIGN.CENTER));
        bodyParams.add(new PrintDataObject("扫码补缴", 20, false, PrintDataObject.ALIGN.CENTER));
        bodyParams.add(new PrintDataObject("--------------------------------", 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("欠费车牌：" + resultBean.getHphm(), 24, false, PrintDataObject.ALIGN.LEFT));
        // byjxs and byxe are joined as given, with no number formatting; Java string concatenation
        // turns a null into the text "null".
        bodyParams.add(new PrintDataObject("欠费笔数：" + byjxs, 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("欠费金额：" + byxe, 24, false, PrintDataObject.ALIGN.LEFT));
        // byts, if non-null, is split on tabs into indented continuation lines exactly as on the
        // entry ticket.
        if (byts != null)
            bodyParams.add(new PrintDataObject(byts.replace("\t", "\n\t\t\t\t\t\t\t\t\t\t"), 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("员工工号：" + SPUtil.getStringData("glybh", "-1"), 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("联系方式：" + SPUtil.getStringData("phoneNum", "-1"), 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("打印时间：" + TimeFormatConverUtil.getCurrentTime(), 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("发\t\t\t\t票：请凭付费凭证向现场收" + "\n" +
                "\t\t\t\t\t\t\t\t\t\t" + "费员索取发票", 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("收费单位：示例停车运营公司", 24, false, PrintDataObject.ALIGN.LEFT));
        bodyParams.add(new PrintDataObject("监督机关：长沙公安局交警支队", 24, false, PrintDataObject.ALIGN.LEFT));
        // The divider closes the body; the fallback text adds a charging-rule line at this point
        // that the printed body does not include.
        bodyParams.add(new PrintDataObject("--------------------------------", 24, false, PrintDataObject.ALIGN.LEFT));
        footerParams.add(new PrintDataObject("温馨提示", 18, false, PrintDataObject.ALIGN.CENTER));
        footerParams.add(new PrintDataObject("1.本次收费仅是公共资源占用费，概不负责车辆和物品保管", 20, false, PrintDataObject.ALIGN.LEFT));
        footerParams.add(new PrintDataObject("2.停车数据对接交警平台，欠费将依法追缴", 20, false, PrintDataObject.ALIGN.LEFT));
        footerParams.add(new PrintDataObject("3.客服电话：4000000000", 20, false, PrintDataObject.ALIGN.LEFT));
        // The same three empty rows as the entry ticket give trailing blank lines after the
        // footer.
        footerParams.add(new PrintDataObject("", 22, false, PrintDataObject.ALIGN.CENTER));
        footerParams.add(new PrintDataObject("", 22, false, PrintDataObject.ALIGN.CENTER));
        footerParams.add(new PrintDataObject("", 22, false, PrintDataObject.ALIGN.CENTER));
        try {

            // The header, QR, body and footer are sent in the same order and queue bracket as the
            // entry ticket.
            printer.setPrintQueue(true);

            //打印标题
            printer.printText(headerParams, printerListener);
            //打印二维码(宽度240，高度240)
            printer.printBmpFast(PicFromPrintUtils.scaleImage(BitmapUtil.stringtoBitmap(qrCodeBase64), 240, 240),
                    1, printerListener);
            //打印中间内容
            printer.printText(bodyParams, printerListener);
            //打印底部内容
            printer.printText(footerParams, printerListener);

            // Reached only if no call above threw.
            printer.setPrintQueue(false);

        } catch (Exception e) {
            // Failure in any step above hands the arrears ticket to PrintTextCommonService as
            // plain text.
            Intent serviceIntent = new Intent(mContext, PrintTextCommonService.class);
            serviceIntent.putExtra("length", 50);
            // Y is passed here even though the arrears body never prints it, so it still affects
            // the computed xxtxLength.
            serviceIntent.putExtra("xxtxLength", PrintLengthUtils.getPrintPageLength(Y, byts));
            // The service title names the arrears ticket and uses the wider dash run followed by
            // two newlines.
            serviceIntent.putExtra("printMessage", "-----------------补缴小票-----------------" + "\n" + "\n");
            serviceIntent.putExtra("printMessageTips", printMessageTips);
            serviceIntent.putExtra("cnzfQrCode", qrCodeBase64);
            // The service receives the raw qrCodeBase64 and the prebuilt text, and startService
            // returns without waiting for the print.
            mContext.startService(serviceIntent);
        }
    }

}
