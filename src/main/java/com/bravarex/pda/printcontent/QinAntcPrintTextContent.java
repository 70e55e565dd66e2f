/*
 * Builds the text of a parking-entry receipt and starts PrintTextCommonService with it in Intent
 * extras, so the service does the actual printing. Both overloads produce identical output and
 * differ only in the bean they read and how they unbox its numeric fields. The body is one
 * concatenated string of labelled lines: staff number, plate, plate colour, car park, berth,
 * optional extra reason lines, entry time, optional arrears and fixed notice text. The header
 * line, the body and the payment QR code string travel as separate extras.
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

public class QinAntcPrintTextContent {
    int qfbs;
    int qfje;

    public static void printCarInContent(Context context, BerthDetailBean.ResultBean resultBean,
                                         String zftsNewStr, String thyyNewStr, String bllx,
                                         int qfbs, int qfje, String cnzfQrCode,
                                         AidlPrinter printDev, AidlPrinterStateChangeListener printListener) {
        // qfxx stays empty when qfbs is 0, and then the arrears block is left out of the body. For
        // example, qfbs=2 and qfje=1500 give "欠费笔数：2\n欠费金额：" followed by whatever
        // convertFentoYuan(1500) returns.
        String qfxx = "";
        if (qfbs != 0) {
            qfxx = "欠费笔数：" + qfbs + "\n欠费金额：" + MoneyConverUtil.convertFentoYuan(qfje);
        }
        String printMessage = "";
        // The staff number is read from SPUtil under key "glybh" and falls back to "-1". In
        // thyyNewStr, each tab becomes a newline plus five tabs, so "a\tb" prints as "a", then an
        // indented "b". A null thyyNewStr drops that line entirely.
        printMessage += "员工工号：" + SPUtil.getStringData("glybh", "-1") + "\n"
                + "车牌号码：" + resultBean.getHphm() + "\n"
                + "车牌颜色：" + CommonUtil.changeCpysIntToString(resultBean.getCpys()) + "\n"
                + "停车场："+resultBean.getCcmc() + "\n"
                + "车位编号：" + resultBean.getCwbh() + "\n"
                + ((thyyNewStr != null) ? (thyyNewStr.replace("\t", "\n\t\t\t\t\t") + "\n") : "")
                + "驶入时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) + "\n"
                + (!("".equals(qfxx)) ? qfxx+"\n" : "")
                + "服务单位：甲地示例运营股份公司\n"
                + "温馨提示\n1.请妥善保管小票，此票只限公共资源占用费，不含车辆及贵重物品保管费，停车期间如遇剐蹭或损坏，请保护现场并及时报警。\n2.计费结束以车辆扫码缴费为准，缴费未离位系统持续计费。\n3.请及时扫码缴费，欠费未及时补缴，欠费信息将导入停车诚信数据库，将影响个人征信，关联车牌号自动导入系统停车黑名单，无法进入公共区域停车场。\n4.欠费达到规定限额将依法进行起诉，所造成的后果由车主自行承担。\n5.感谢您对甲地示例泊车的支持与配合！\n6.客服电话：0000-0000000";
        //开启打印服务
        Intent printIntent = new Intent(context, PrintTextCommonService.class);
        // length and xxtxLength are passed through unchanged for PrintTextCommonService to read.
        // The day-statistics slip sends 1110 under the same xxtxLength key.
        printIntent.putExtra("length", 50);
        printIntent.putExtra("xxtxLength", 1250);
        // The dashed header goes under "printMessage" and the assembled body under
        // "printMessageTips", so the service receives them as two separate pieces.
        printIntent.putExtra("printMessage", "-----------------入位小票-----------------\n");
        printIntent.putExtra("printMessageTips", printMessage);
        printIntent.putExtra("cnzfQrCode", cnzfQrCode);
        context.startService(printIntent);
    }

    /**
     * Same output as the BerthDetailBean overload. Here getCpys() and getRwsj() are unboxed with
     * intValue(), so a null plate colour or entry time throws a NullPointerException before
     * anything is sent to the service.
     */
    public static void printCarInContent(Context context, CarInBean.ResultBean resultBean,
                                         String zftsNewStr, String thyyNewStr, String bllx,
                                         int qfbs, int qfje, String cnzfQrCode,
                                         AidlPrinter printDev, AidlPrinterStateChangeListener printListener) {
        String qfxx = "";
        if (qfbs != 0) {
            qfxx = "欠费笔数：" + qfbs + "\n欠费金额：" + MoneyConverUtil.convertFentoYuan(qfje);
        }
        String printMessage = "";
        printMessage += "员工工号：" + SPUtil.getStringData("glybh", "-1") + "\n"
                + "车牌号码：" + resultBean.getHphm() + "\n"
                + "车牌颜色：" + CommonUtil.changeCpysIntToString(resultBean.getCpys().intValue()) + "\n"
                + "停车场："+resultBean.getCcmc() + "\n"
                + "车位编号：" + resultBean.getCwbh() + "\n"
                + ((thyyNewStr != null) ? (thyyNewStr.replace("\t", "\n\t\t\t\t\t") + "\n") : "")
                + "驶入时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj().intValue()) + "\n"
                + (!("".equals(qfxx)) ? qfxx+"\n" : "")
                + "服务单位：甲地示例运营股份公司\n"
                + "温馨提示\n1.请妥善保管小票，此票只限公共资源占用费，不含车辆及贵重物品保管费，停车期间如遇剐蹭或损坏，请保护现场并及时报警。\n2.计费结束以车辆扫码缴费为准，缴费未离位系统持续计费。\n3.请及时扫码缴费，欠费未及时补缴，欠费信息将导入停车诚信数据库，将影响个人征信，关联车牌号自动导入系统停车黑名单，无法进入公共区域停车场。\n4.欠费达到规定限额将依法进行起诉，所造成的后果由车主自行承担。\n5.感谢您对甲地示例泊车的支持与配合！\n6.客服电话：0000-0000000";
        //开启打印服务
        Intent printIntent = new Intent(context, PrintTextCommonService.class);
        printIntent.putExtra("length", 50);
        printIntent.putExtra("xxtxLength", 1250);
        printIntent.putExtra("printMessage", "-----------------入位小票-----------------\n");
        printIntent.putExtra("printMessageTips", printMessage);
        printIntent.putExtra("cnzfQrCode", cnzfQrCode);
        context.startService(printIntent);
    }
}
