/*
 * Builds the text of a parking entry receipt from a bay record and hands it to
 * PrintTextCommonService to print. Both overloads lay out the same labelled lines. One takes a
 * BerthDetailBean.ResultBean and the other a CarInBean.ResultBean. Optional body, code and remark
 * strings are spliced in, and any tabs inside them become indented line breaks. The finished text,
 * a fixed header and the QR content travel as intent extras. Nothing is printed in this class; the
 * service receives the intent and does the printing.
 */
package com.bravarex.pda.printcontent;

import android.content.Context;
import android.content.Intent;

import com.centerm.smartpos.aidl.printer.AidlPrinter;
import com.centerm.smartpos.aidl.printer.AidlPrinterStateChangeListener;
import com.bravarex.pda.bean.BerthDetailBean;
import com.bravarex.pda.bean.CarInBean;
import com.bravarex.pda.service.PrintTextCommonService;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;

public class ZxhbPrintTextContent {

    /**
     * Entry receipt for a record from BerthDetailBean. The staff number is read through SPUtil
     * under key "glybh", with "-1" passed as the second argument.
     */
    public static void printCarInContent(final Context context, final BerthDetailBean.ResultBean resultBean, final String remark, String printCode, String strBody, String cnzfQrCode, AidlPrinter printDev, AidlPrinterStateChangeListener callback) {
        // Each tab in strBody, printCode and remark becomes a newline plus five tabs, so
        // continuation lines sit under the value column. For example, "A\tB" prints A, then B on
        // its own line. A null piece is dropped along with its trailing newline, so no blank line
        // appears.
        String sb = "员工工号：" +
                SPUtil.getStringData("glybh", "-1") +
                "\n" +
                "车牌号码：" +
                resultBean.getHphm() +
                "\n" +
                "车牌颜色：" +
                CommonUtil.changeCpysIntToString(resultBean.getCpys()) +
                "\n" +
                "停车路段：" +
                resultBean.getCcmc() +
                "\n" +
                "车位编号：" +
                resultBean.getCwbh() +
                "\n" +
                "车位占用：" +
                CommonUtil.converRwqkintToString(resultBean.getRwqk()) +
                "\n" +
                "进场时间：" +
                TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) +
                "\n" +
                (strBody != null ? strBody.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                (printCode != null ? printCode.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "发\t\t  票：请凭付款凭证向现场收费员索取发票\n" +
                "收费单位：示例停车服务有限" +
                "\n\t\t\t\t\t"+"公司\n监督机关：鹤壁市城市管理局\n" +
                (remark != null ? remark.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "-----------------------------------------------\t\t\t\t\t\t\t温馨提示\n" +
                "1.本次收费仅是公共资源占用费，概不负责车辆和物品保管\n" +
                "2.信息联网交警平台，欠费将依法追缴\n" +
                "3.客服电话：13800000000";

        // The header rule goes in printMessage and the receipt body in printMessageTips.
        // cnzfQrCode is forwarded as given. The length values are fixed here rather than computed
        // from the text.
        Intent intent = new Intent(context, PrintTextCommonService.class);
        intent.putExtra("length", 50);
        intent.putExtra("xxtxLength", 1110);
        intent.putExtra("printMessage", "-----------------入位小票-----------------\n\n");
        intent.putExtra("printMessageTips", sb);
        intent.putExtra("cnzfQrCode", cnzfQrCode);
        // startService only queues the intent and returns at once, so this method cannot report
        // print success or failure.
        context.startService(intent);
    }


    /**
     * Same layout as the BerthDetailBean overload, but it reads a CarInBean.ResultBean and draws a
     * longer dashed separator. Text changes must be made in both overloads.
     */
    public static void printCarInContent(final Context context, final CarInBean.ResultBean resultBean, final String remark, String printCode, String strBody, String cnzfQrCode, AidlPrinter printDev, AidlPrinterStateChangeListener callback) {
        String sb = "员工工号：" +
                SPUtil.getStringData("glybh", "-1") +
                "\n" +
                "车牌号码：" +
                resultBean.getHphm() +
                "\n" +
                "车牌颜色：" +
                CommonUtil.changeCpysIntToString(resultBean.getCpys()) +
                "\n" +
                "停车路段：" +
                resultBean.getCcmc() +
                "\n" +
                "车位编号：" +
                resultBean.getCwbh() +
                "\n" +
                "车位占用：" +
                CommonUtil.converRwqkintToString(resultBean.getRwqk()) +
                "\n" +
                "进场时间：" +
                TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) +
                "\n" +
                (strBody != null ? strBody.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                (printCode != null ? printCode.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "发\t\t  票：请凭付款凭证向现场收费员索取发票\n" +
                "收费单位：示例停车服务有限" +
                "\n\t\t\t\t\t"+"公司\n监督机关：鹤壁市城市管理局\n" +
                (remark != null ? remark.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "---------------------------------------------------\t\t\t\t\t\t\t温馨提示\n" +
                "1.本次收费仅是公共资源占用费，概不负责车辆和物品保管\n" +
                "2.信息联网交警平台，欠费将依法追缴\n" +
                "3.客服电话：13800000000";
        Intent intent = new Intent(context, PrintTextCommonService.class);
        intent.putExtra("length", 50);
        intent.putExtra("xxtxLength", 1110);
        intent.putExtra("printMessage", "-----------------入位小票-----------------\n\n");
        intent.putExtra("printMessageTips", sb);
        intent.putExtra("cnzfQrCode", cnzfQrCode);
        context.startService(intent);
    }
}
