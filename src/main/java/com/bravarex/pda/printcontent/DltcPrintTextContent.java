/*
 * Builds the text of a parking-entry ticket from a berth record and hands it to
 * PrintTextCommonService as Intent extras, so the service does the actual printing. Both overloads
 * produce the same layout: a main body of vehicle and berth fields, three optional texts, fixed
 * invoice and supervision lines, a separate tips block, and a flag asking for a QR code. The page
 * length sent with the body comes from PrintLengthUtils and depends on the same three optional
 * texts.
 */
package com.bravarex.pda.printcontent;

import android.content.Context;
import android.content.Intent;

import com.bravarex.pda.bean.BerthDetailBean;
import com.bravarex.pda.bean.CarInBean;
import com.bravarex.pda.service.PrintTextCommonService;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.PrintLengthUtils;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;

/**
 * 描述:入位小票打印内容
 */
public class DltcPrintTextContent {
    /**
     * Takes the entry data from a BerthDetailBean result. Each of tsyj, bottom1 and bottom2 may be
     * null, in which case its line is left out. The method returns as soon as the service is
     * started, so printing finishes asynchronously.
     */
    public static void printCarInContent(Context context, BerthDetailBean.ResultBean resultBean, String tsyj, String bottom1, String bottom2) {
        // When no staff number is stored under "glybh", "-1" is printed. Colour and occupancy
        // codes are turned into text by CommonUtil, and the entry timestamp by
        // TimeFormatConverUtil. In each optional text, a tab becomes a newline plus five tabs, so
        // "A\tB" prints B on its own indented line. bottom2 is printed before bottom1.
        String printMessage = "-----------------入位小票-----------------\n" +
                "\n员工工号：" + SPUtil.getStringData("glybh", "-1") +
                "\n车牌号码：" + resultBean.getHphm() +
                "\n车牌颜色：" + CommonUtil.changeCpysIntToString(resultBean.getCpys()) +
                "\n停车路段：" + resultBean.getCcmc() +
                "\n车位编号：" + resultBean.getCwbh() +
                "\n车位占用：" + CommonUtil.converRwqkintToString(resultBean.getRwqk()) +
                "\n进场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) + "\n" +
                (bottom2 != null ? bottom2.replace("\t", "\n\t\t\t\t\t") + "\n" : "")+
                (bottom1 != null ? bottom1.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "发\t\t  票：请凭付款凭证向现场收费员索取发票\n" +
                "收费单位：样例停车运营有限" + "\n\t\t\t\t\t" +
                "公司\n监督机关：大理市市场监督管理局\n" +
                (tsyj != null ? tsyj.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "-----------------------------------------------";
        Intent intent = new Intent(context, PrintTextCommonService.class);
        // The length is derived from the three optional texts alone, so adding or removing fixed
        // lines above does not change the value sent.
        intent.putExtra("length", PrintLengthUtils.getPrintPcPageLength(tsyj, bottom1, bottom2));
        intent.putExtra("printMessage", printMessage);
        // The tips go in a separate extra so the service can print them apart from the main body.
        intent.putExtra("printMessageTips", "-----------------------------------------------\n" +
                "\t\t\t\t\t\t\t温馨提示\n" +
                "1.本次收费仅是公共资源占用费，概不负责车辆和物品保管\n" +
                "2.信息联网交警平台，欠费将依法追缴\n" +
                "3.客服电话：0000-0000000");
        // Asks the service to add the QR code that goes with this ticket style.
        intent.putExtra("isPrintDltcQRCode", true);
        context.startService(intent);
    }

    /**
     * Same ticket as the BerthDetailBean overload, built from a CarInBean result that offers the
     * same getters. A change to the layout has to be made in both overloads to keep the tickets
     * identical.
     */
    public static void printCarInContent(Context context, CarInBean.ResultBean resultBean,String tsyj, String bottom1, String bottom2) {
        String printMessage = "-----------------入位小票-----------------\n" +
                "\n员工工号：" + SPUtil.getStringData("glybh", "-1") +
                "\n车牌号码：" + resultBean.getHphm() +
                "\n车牌颜色：" + CommonUtil.changeCpysIntToString(resultBean.getCpys()) +
                "\n停车路段：" + resultBean.getCcmc() +
                "\n车位编号：" + resultBean.getCwbh() +
                "\n车位占用：" + CommonUtil.converRwqkintToString(resultBean.getRwqk()) +
                "\n进场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) + "\n" +
                (bottom2 != null ? bottom2.replace("\t", "\n\t\t\t\t\t") + "\n" : "")+
                (bottom1 != null ? bottom1.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "发\t\t  票：请凭付款凭证向现场收费员索取发票\n" +
                "收费单位：样例停车运营有限" + "\n\t\t\t\t\t" +
                "公司\n监督机关：大理市市场监督管理局\n" +
                (tsyj != null ? tsyj.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "-----------------------------------------------";
        Intent intent = new Intent(context, PrintTextCommonService.class);
        intent.putExtra("length", PrintLengthUtils.getPrintPcPageLength(tsyj, bottom1, bottom2));
        intent.putExtra("printMessage", printMessage);
        // The dashed line heading the tips here is longer than the one in the BerthDetailBean
        // overload.
        intent.putExtra("printMessageTips", "------------------------------------------------------\n" +
                "\t\t\t\t\t\t\t温馨提示\n" +
                "1.本次收费仅是公共资源占用费，概不负责车辆和物品保管\n" +
                "2.信息联网交警平台，欠费将依法追缴\n" +
                "3.客服电话：0000-0000000");
        intent.putExtra("isPrintDltcQRCode", true);
        context.startService(intent);
    }
}
