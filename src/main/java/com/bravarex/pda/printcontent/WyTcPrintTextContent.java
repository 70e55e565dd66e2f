/*
 * Builds a second style of parking-entry timing receipt and starts PrintTextCommonService with it.
 * The body is the management unit, the date, the manager's number and phone, the plate details,
 * the entry time and a consulting phone line, with arrears appended last. The fixed reminder text
 * goes in a separate printMessageWxts extra, and the length is sent under wytcLength rather than
 * xxtxLength. The two overloads differ in the bean they read and in how they decide whether to
 * append the arrears.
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
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;

public class WyTcPrintTextContent {
    /**
     * The entry timestamp rwsj is formatted twice, once for the "日期" line and once for the "入场时间"
     * line, so both lines show the same stampToDate output.
     */
    public static void printCarInContent(Context context, BerthDetailBean.ResultBean resultBean,
                                         String zftsNewStr, String thyyNewStr, String bllx,
                                         int qfbs, int qfje, String cnzfQrCode,
                                         AidlPrinter printDev, AidlPrinterStateChangeListener printListener) {
        String qfxx = "";
        // The arrears are chosen by comparing the formatted amount with "￥0.00", not by looking at
        // qfbs. So qfje=0 leaves qfxx empty even when qfbs is non-zero.
        if (!"￥0.00".equals(MoneyConverUtil.convertFentoYuan(qfje))) {
            qfxx = "欠费笔数：" + qfbs + "\n欠费金额：" + MoneyConverUtil.convertFentoYuan(qfje);
        }
        //打印内容
        String printMessageContent =
                "管理单位：乙地示例运营股份公司\n"
                        + "日期：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) + "\n"
                        + "管理员工号：" + SPUtil.getStringData("glybh", "-1") + "\n"
                        + "管理员电话：" + SPUtil.getStringData("phoneNum", "-1") + "\n"
                        + "车牌号码：" + resultBean.getHphm() + "\n"
                        + "车牌颜色：" + CommonUtil.changeCpysIntToString(resultBean.getCpys()) + "\n"
                        + "停车场："+resultBean.getCcmc() + "\n"
                        + "车位编号：" + resultBean.getCwbh() + "\n"
                        + "入场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) + "\n"
                        + "咨询电话：000-00000000\n";
        // This overload also requires qfje > 0. A negative qfje therefore never adds the arrears
        // lines, even when qfxx was filled.
        printMessageContent += qfje > 0 ? qfxx : "";
        //开启打印服务
        Intent printIntent = new Intent(context, PrintTextCommonService.class);
        printIntent.putExtra("length", 50);
        // The key is wytcLength, not xxtxLength. The value 1300 is passed unchanged to the
        // service.
        printIntent.putExtra("wytcLength", 1300);
        // Unlike the other receipts' headers, this header has no trailing newline.
        printIntent.putExtra("printMessage", "----西安市机动车占道停车计时凭证--");
        printIntent.putExtra("printMessageWxts", "温馨提示\n1.尊敬的车主，本车位只收取车辆占道费，车辆及车内财务请自行妥善保管，锁好门窗，随身携带贵重物品，如遇到意外请及时报警。\n" +
                "2.车辆驶离车位请第一时间扫描小票二维码，或使用微信公众号、APP进行单子支付，如未自助缴费驶离而产生费用自负。\n" +
                "3.扫描小票二维码缴费、微信公众号、APP缴费为占道停车费唯一合法缴费渠道，其他缴费方式不能保证您合法权益，如有收取现金或私设二维码等违规收取停车费行为请第一时间拨打客服电话000-00000000\n");
        printIntent.putExtra("printMessageTips", printMessageContent);
        printIntent.putExtra("cnzfQrCode", cnzfQrCode);
        context.startService(printIntent);
    }

    /**
     * Same layout as the BerthDetailBean overload. rwsj is unboxed with intValue(), so a null
     * throws.
     */
    public static void printCarInContent(Context context, CarInBean.ResultBean resultBean,
                                         String zftsNewStr, String thyyNewStr, String bllx,
                                         int qfbs, int qfje, String cnzfQrCode,
                                         AidlPrinter printDev, AidlPrinterStateChangeListener printListener) {
        String qfxx = "";
        // This uses the same "￥0.00" comparison as the BerthDetailBean overload. Here it alone
        // decides whether qfxx is appended below.
        if (!"￥0.00".equals(MoneyConverUtil.convertFentoYuan(qfje))) {
            qfxx = "欠费笔数：" + qfbs + "\n欠费金额：" + MoneyConverUtil.convertFentoYuan(qfje);
        }
        //打印内容
        String printMessageContent =
                "管理单位：乙地示例运营股份公司\n"
                        + "日期：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj().intValue()) + "\n"
                        + "管理员工号：" + SPUtil.getStringData("glybh", "-1") + "\n"
                        + "管理员电话：" + SPUtil.getStringData("phoneNum", "-1") + "\n"
                        + "车牌号码：" + resultBean.getHphm() + "\n"
                        + "车牌颜色：" + CommonUtil.changeCpysIntToString(resultBean.getCpys()) + "\n"
                        + "停车场："+resultBean.getCcmc() + "\n"
                        + "车位编号：" + resultBean.getCwbh() + "\n"
                        + "入场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj().intValue()) + "\n"
                        + "咨询电话：000-00000000\n";
        // qfxx has no trailing newline and is added after the consulting phone line, so
        // it ends the content block.
        printMessageContent += (!("".equals(qfxx)) ? qfxx : "");
        //开启打印服务
        Intent printIntent = new Intent(context, PrintTextCommonService.class);
        // The extras here are put in a different order from the first overload. Intent extras are
        // keyed, so the order makes no difference to what the service reads.
        printIntent.putExtra("length", 50);
        printIntent.putExtra("wytcLength", 1300);
        printIntent.putExtra("printMessage", "----西安市机动车占道停车计时凭证--");
        printIntent.putExtra("printMessageTips", printMessageContent);
        printIntent.putExtra("printMessageWxts", "温馨提示\n1.尊敬的车主，本车位只收取车辆占道费，车辆及车内财务请自行妥善保管，锁好门窗，随身携带贵重物品，如遇到意外请及时报警。\n" +
                "2.车辆驶离车位请第一时间扫描小票二维码，或使用微信公众号、APP进行单子支付，如未自助缴费驶离而产生费用自负。\n" +
                "3.扫描小票二维码缴费、微信公众号、APP缴费为占道停车费唯一合法缴费渠道，其他缴费方式不能保证您合法权益，如有收取现金或私设二维码等违规收取停车费行为请第一时间拨打客服电话000-00000000\n");
        printIntent.putExtra("cnzfQrCode", cnzfQrCode);
        context.startService(printIntent);
    }
}
