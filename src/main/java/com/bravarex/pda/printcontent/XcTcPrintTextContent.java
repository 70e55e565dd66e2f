/*
 * Builds the text of a parking entry receipt from a berth record and hands it to
 * PrintTextCommonService to print. The two overloads produce the same receipt and differ only in
 * the bean they read, a BerthDetailBean.ResultBean or a CarInBean.ResultBean. Each joins a fixed
 * title line with a body made of plate, lot, bay, collector and entry-time fields plus fixed
 * notices. It then starts the service with an Intent that carries those strings, the QR code
 * string and two integer settings.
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

public class XcTcPrintTextContent {
    /**
     * Printing runs in the service, and startService only queues the intent, so this method
     * returns at once and gives the caller no print result or failure.
     */
    public static void printCarInContent(final Context context, final BerthDetailBean.ResultBean resultBean, String cweb, String cyze, String lxdh, String cnzfQrCode, final AidlPrinter aidlPrinter, AidlPrinterStateChangeListener aidlPrinterStateChangeListener) {
        // Fields are joined with plain string concatenation, so a getter that returns null shows
        // up as the text null on the receipt rather than failing. The collector number and phone
        // are read from SPUtil under the keys glybh and phoneNum, with "-1" passed as the second
        // argument.
        String sb = "管理单位：" + "示例运营单位" +
                "\n车牌号码：" + resultBean.getHphm() +
                "\n车牌颜色：" + CommonUtil.changeCpysIntToString(resultBean.getCpys()) +
                "\n停车场：" + resultBean.getCcmc() +
                "\n车位编号：" + resultBean.getCwbh() +
                "\n交费查询电话：4000000000" +
                "\n收费员：" + SPUtil.getStringData("glybh", "-1") +
                "\n联系方式：" + SPUtil.getStringData("phoneNum", "-1") +
                "\n入场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) +
                "\n-----------------温馨提示-----------------" +
                "\n1.尊敬的车主，本车位只收取车辆占道费，车辆及车内财务请自行妥善保管，锁好门窗，随身携带贵重物品，如遇意外请及时报警" +
                "\n2.车辆驶离车位请第一时间扫描小票二维码，或使用微信公众号、APP进行电子支付，如未自助缴费驶离而产生费用自负。" +
                "\n3.扫描小票二维码缴费、微信公众号、APP缴费为占道停车费唯一合法缴费渠道其他缴费方式不能保证您的合法权益，如有收取现金或私设二维码等违规收取停车费行为请第一时间拨打客服电话400-000-0000" +
                "\n";
        // The title goes under printMessage and the body under printMessageTips. These key names
        // are the only link to PrintTextCommonService, so renaming a key here needs the same
        // change on the service side.
        String cnzfStr = "---西安市机动车占道停车计时凭证---\n";
        Intent intent = new Intent(context, PrintTextCommonService.class);
        // Both overloads send the same fixed integers, 50 and 1200.
        intent.putExtra("length", 50);
        intent.putExtra("xxtxLength", 1200);
        intent.putExtra("printMessage", cnzfStr);
        intent.putExtra("printMessageTips", sb);
        intent.putExtra("cnzfQrCode", cnzfQrCode);
        context.startService(intent);
    }

    /**
     * Gives the same receipt as the overload above, line for line, so any change to the wording
     * should be made in both.
     */
    public static void printCarInContent(final Context context, CarInBean.ResultBean resultBeans, String cweb, String cyze, String lxdh, String cnzfQrCode, final AidlPrinter aidlPrinter, AidlPrinterStateChangeListener aidlPrinterStateChangeListener) {
        // getRwsj on this bean returns an object, so intValue unboxes it before formatting. A null
        // entry time throws NullPointerException before any intent is built or sent.
        String sb = "管理单位：" + "示例运营单位" +
                "\n车牌号码：" + resultBeans.getHphm() +
                "\n车牌颜色：" + CommonUtil.changeCpysIntToString(resultBeans.getCpys()) +
                "\n停车场：" + resultBeans.getCcmc() +
                "\n车位编号：" + resultBeans.getCwbh() +
                "\n交费查询电话：4000000000" +
                "\n收费员：" + SPUtil.getStringData("glybh", "-1") +
                "\n联系方式：" + SPUtil.getStringData("phoneNum", "-1") +
                "\n入场时间：" + TimeFormatConverUtil.stampToDate(resultBeans.getRwsj().intValue()) +
                "\n-----------------温馨提示-----------------" +
                "\n1.尊敬的车主，本车位只收取车辆占道费，车辆及车内财务请自行妥善保管，锁好门窗，随身携带贵重物品，如遇意外请及时报警" +
                "\n2.车辆驶离车位请第一时间扫描小票二维码，或使用微信公众号、APP进行电子支付，如未自助缴费驶离而产生费用自负。" +
                "\n3.扫描小票二维码缴费、微信公众号、APP缴费为占道停车费唯一合法缴费渠道其他缴费方式不能保证您的合法权益，如有收取现金或私设二维码等违规收取停车费行为请第一时间拨打客服电话400-000-0000" +
                "\n";
        String cnzfStr = "---西安市机动车占道停车计时凭证---\n";
        Intent intent = new Intent(context, PrintTextCommonService.class);
        intent.putExtra("length", 50);
        intent.putExtra("xxtxLength", 1200);
        intent.putExtra("printMessage", cnzfStr);
        intent.putExtra("printMessageTips", sb);
        intent.putExtra("cnzfQrCode", cnzfQrCode);
        context.startService(intent);
    }
}
