/*
 * Prints a parking-entry ticket in one of two ways, chosen by the global flag
 * AppConfig.isPrintHappenException. When the flag is set, the full ticket text and a payment URL
 * are sent as Intent extras to PrintTextCommonService. When it is clear, a shorter layout, a
 * footer and the same URL are passed straight to Fx60PrintUtil. Both overloads build the same
 * strings, one from a BerthDetailBean result and one from a CarInBean result, and read the staff
 * number, phone number and staff id from SPUtil.
 */
package com.bravarex.pda.printcontent;

import android.app.Activity;
import android.content.Intent;

import com.bravarex.pda.bean.BerthDetailBean;
import com.bravarex.pda.bean.CarInBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.service.PrintTextCommonService;
import com.bravarex.pda.utils.Fx60PrintUtil;
import com.bravarex.pda.utils.PrintLengthUtils;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;

public class NxtcPrintTextContent {
    /**
     * Each text built here is only used by one of the two print paths, but all of them are built
     * before the flag is checked. tsyj and ccBottom may be null, in which case they are left out.
     */
    public static void printCarInContent(Activity activity, BerthDetailBean.ResultBean resultBean, String tsyj, String ccBottom, String longbottom) {
        // The full ticket text for the service path. Tabs in ccBottom and tsyj become a newline
        // plus five tabs, so each tab-separated part prints on its own indented line. A missing
        // staff number or phone number prints as "-1", and the print time is read when this string
        // is built.
        String printMessage = "车牌号码：" + resultBean.getHphm() +
                "\n停车路段：" + resultBean.getCcmc() +
                "\n车位编号：" + resultBean.getCwbh() +
                "\n进场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) + "\n" +
                (ccBottom != null ? ccBottom.replace("\t", "\n\t\t\t\t\t") + "\n" : "")+
                "员工工号：" + SPUtil.getStringData("glybh", "-1") +
                "\n联系方式：" + SPUtil.getStringData("phoneNum", "-1") +
                "\n打印时间：" + TimeFormatConverUtil.getCurrentTime() +
                "\n发\t\t  票：请凭付费凭证向现场收" + "\n\t\t\t\t\t" +
                "费员索取发票\n" +
                (tsyj != null ? tsyj.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "-----------------------------------------------\n" +
                "\t\t\t\t\t\t\t温馨提示\n" +
                "1.本次收费仅是公共资源占用费，概不负责车辆和物品保管\n" +
                "2.信息联网交警平台，欠费将依法追缴";

        // The shorter header used on the Fx60PrintUtil path. It repeats road section, berth
        // number, plate and entry time, and uses a narrower dashed line than the service path.
        String nxUploadPrintMessafe = "------------------------------\n" +
                "\t示例停车\n" +
                "客服电话：4000000000\n" +
                "停车路段：" + resultBean.getCcmc() + "\n" +
                "泊 位 号：" + resultBean.getCwbh() + "\n" +
                "车 牌 号：" + resultBean.getHphm() + "\n" +
                "入场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj());

        // On the Fx60PrintUtil path, tabs in tsyj are removed rather than turned into line breaks,
        // so "A\tB" prints as "AB". The footer is just the closing dashes when tsyj is null.
        String tsyjFooter = (tsyj!=null?tsyj.replace("\t", "") + "\n":"") +
                "------------------------------";
        // The payment URL carries the order id, a fixed tenantId of 2, the staff id stored under
        // "id" (or "-1" if none), and the raw entry timestamp. That timestamp is unformatted,
        // unlike the printed entry time.
        String nanxunPayUrl = "https://admin.service-host.example/codeH5/#/check?ddid=" + resultBean.getId() + "&tenantId=2&glyid=" + SPUtil.getStringData("id", "-1") + "&rwsj=" + resultBean.getRwsj();
        // The service path puts only the ticket title in printMessage and the whole body in
        // printMessageTips. Its page length comes from tsyj and ccBottom through
        // getNXPrintPageLength.
        if (AppConfig.isPrintHappenException) {
            Intent intent = new Intent(activity, PrintTextCommonService.class);
            // A fixed length of 50 is sent for the title part, whatever the optional texts
            // contain.
            intent.putExtra("length", 50);
            intent.putExtra("xxtxLength", PrintLengthUtils.getNXPrintPageLength(tsyj, ccBottom));
            intent.putExtra("printMessage", "-----------------入位小票-----------------\n\n");
            intent.putExtra("printMessageTips", printMessage);
            intent.putExtra("nanxunPayUrl", nanxunPayUrl);
            activity.startService(intent);
        } else {
            // Fx60PrintUtil gets the activity itself along with the header, the footer and the
            // URL.
            Fx60PrintUtil.printNxtcCarIn(activity, nxUploadPrintMessafe, tsyjFooter, nanxunPayUrl);
        }
    }

    /**
     * Same behaviour as the BerthDetailBean overload, built from a CarInBean result, so any change
     * to the layout, URL or branching has to be repeated here.
     */
    public static void printCarInContent(Activity activity, CarInBean.ResultBean resultBean, String tsyj, String ccBottom, String longbottom) {
        String printMessage = "车牌号码：" + resultBean.getHphm() +
                "\n停车路段：" + resultBean.getCcmc() +
                "\n车位编号：" + resultBean.getCwbh() +
                "\n进场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) + "\n" +
                (ccBottom != null ? ccBottom.replace("\t", "\n\t\t\t\t\t") + "\n" : "")+
                "员工工号：" + SPUtil.getStringData("glybh", "-1") +
                "\n联系方式：" + SPUtil.getStringData("phoneNum", "-1") +
                "\n打印时间：" + TimeFormatConverUtil.getCurrentTime() +
                "\n发\t\t  票：请凭付费凭证向现场收" + "\n\t\t\t\t\t" +
                "费员索取发票\n" +
                (tsyj != null ? tsyj.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "-----------------------------------------------\n" +
                "\t\t\t\t\t\t\t温馨提示\n" +
                "1.本次收费仅是公共资源占用费，概不负责车辆和物品保管\n" +
                "2.信息联网交警平台，欠费将依法追缴";

        String nxUploadPrintMessafe = "------------------------------\n" +
                "\t示例停车\n" +
                "客服电话：4000000000\n" +
                "停车路段：" + resultBean.getCcmc() + "\n" +
                "泊 位 号：" + resultBean.getCwbh() + "\n" +
                "车 牌 号：" + resultBean.getHphm() + "\n" +
                "入场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj());

        String tsyjFooter = (tsyj!=null?tsyj.replace("\t", "") + "\n":"") +
                "------------------------------";
        String nanxunPayUrl = "https://admin.service-host.example/codeH5/#/check?ddid=" + resultBean.getId() + "&tenantId=2&glyid=" + SPUtil.getStringData("id", "-1") + "&rwsj=" + resultBean.getRwsj();
        if (AppConfig.isPrintHappenException) {
            Intent intent = new Intent(activity, PrintTextCommonService.class);
            intent.putExtra("length", 50);
            intent.putExtra("xxtxLength", PrintLengthUtils.getNXPrintPageLength(tsyj, ccBottom));
            intent.putExtra("printMessage", "-----------------入位小票-----------------\n\n");
            intent.putExtra("printMessageTips", printMessage);
            intent.putExtra("nanxunPayUrl", nanxunPayUrl);
            activity.startService(intent);
        } else {
            Fx60PrintUtil.printNxtcCarIn(activity, nxUploadPrintMessafe, tsyjFooter, nanxunPayUrl);
        }
    }
}
