/*
 * Builds an in-berth ticket with its own layout and sends it to PrintTextCommonService to print.
 * Two overloads accept either a BerthDetailBean.ResultBean or a CarInBean.ResultBean and read the
 * same fields from each. The body starts with the entry time as the date, then gives the staff
 * number, plate, colour, lot, bay, occupancy from converRwqkintToString and the entry time again,
 * followed by fixed notices. The title, body, QR code string and two integers travel as Intent
 * extras, and startService returns before anything is printed.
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

public class XtTcPrintTextContent {

    public static void printCarInContent(final Context context, final BerthDetailBean.ResultBean resultBean, String cweb, String cyze, String lxdh, String cnzfQrCode, final AidlPrinter aidlPrinter, AidlPrinterStateChangeListener aidlPrinterStateChangeListener) {
        // The entry time is formatted twice, once for the date line and once for the entry line,
        // so both lines always show the same value. The double newline before the lot line leaves
        // a blank line on the ticket.
        String sb = "日期：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) +
                "\n管理员工号：" + SPUtil.getStringData("glybh", "-1") +
                "\n车牌号码：" + resultBean.getHphm() +
                "\n车牌颜色：" + CommonUtil.changeCpysIntToString(resultBean.getCpys()) +
                "\n\n停车场：" + resultBean.getCcmc() +
                "\n车位编号：" + resultBean.getCwbh() +
                "\n车位占用：" + CommonUtil.converRwqkintToString(resultBean.getRwqk()) +
                "\n入场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) +
                "\n温馨提示" +
                "\n1.请使用微信或支付宝扫码支付" +
                "\n2.支付前请您认真核对车牌号码等信息" +
                "\n3.请您按照车位箭头导向文明停车" +
                "\n4.本车场只提供车位服务,不负责车辆及车内物品的保管" +
                "\n5.停车计费时间为7:30-18:30" +
                "\n6.该二维码有效时长为30天" +
                "\n7.服务电话：0000-0000000"
                ;
        String title = "-----------------入位小票-----------------\n";
        Intent intent = new Intent(context, PrintTextCommonService.class);
        intent.putExtra("length", 50);
        // The second integer differs between the overloads: 1100 here and 1110 for the CarInBean
        // overload, whose body also has two more newlines.
        intent.putExtra("xxtxLength", 1100);
        intent.putExtra("printMessage", title);
        intent.putExtra("printMessageTips", sb);
        intent.putExtra("cnzfQrCode", cnzfQrCode);
        context.startService(intent);
    }


    /**
     * Works like the overload above, but it unboxes getRwsj with intValue, so a null entry time
     * throws NullPointerException. Its notice block also adds a blank line before the heading and
     * another before the first item.
     */
    public static void printCarInContent(final Context context, final CarInBean.ResultBean resultBean, String cweb, String cyze, String lxdh, String cnzfQrCode, final AidlPrinter aidlPrinter, AidlPrinterStateChangeListener aidlPrinterStateChangeListener) {
        String sb = "日期：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj().intValue()) +
                "\n管理员工号：" + SPUtil.getStringData("glybh", "-1") +
                "\n车牌号码：" + resultBean.getHphm() +
                "\n车牌颜色：" + CommonUtil.changeCpysIntToString(resultBean.getCpys()) +
                "\n\n停车场：" + resultBean.getCcmc() +
                "\n车位编号：" + resultBean.getCwbh() +
                "\n车位占用：" + CommonUtil.converRwqkintToString(resultBean.getRwqk()) +
                "\n入场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj().intValue()) +
                "\n\n温馨提示" +
                "\n\n1.请使用微信或支付宝扫码支付" +
                "\n2.支付前请您认真核对车牌号码等信息" +
                "\n3.请您按照车位箭头导向文明停车" +
                "\n4.本车场只提供车位服务,不负责车辆及车内物品的保管" +
                "\n5.停车计费时间为7:30-18:30" +
                "\n6.该二维码有效时长为30天" +
                "\n7.服务电话：0000-0000000"
                ;
        String title = "-----------------入位小票-----------------\n";
        Intent intent = new Intent(context, PrintTextCommonService.class);
        intent.putExtra("length", 50);
        intent.putExtra("xxtxLength", 1110);
        intent.putExtra("printMessage", title);
        intent.putExtra("printMessageTips", sb);
        intent.putExtra("cnzfQrCode", cnzfQrCode);
        context.startService(intent);
    }
}
