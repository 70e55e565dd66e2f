/*
 * Builds the text of a parking entry receipt from a berth record and starts PrintTextCommonService
 * with it in an Intent. Both overloads produce the same output and differ only in the bean type
 * they read, so a change to one usually needs the same change in the other. The page length is
 * computed from the same three optional strings that are placed in the text, so the two must stay
 * in step. No state is kept between calls, and the staff number is read from SPUtil on each call.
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
 * 浦城通用的打印内容
 */

public class PctcPrintTextContent {

    /**
     * Reads getHphm, getCpys, getCcmc, getCwbh, getRwqk and getRwsj from resultBean, so resultBean
     * must not be null. Any of the three message strings may be null, and its block is then left
     * out of the text.
     */
    public static void printCarInContent(Context context, BerthDetailBean.ResultBean resultBean, String printMessageTips, String remindMessage, String printMessageHeader) {

        Intent intent = new Intent(context, PrintTextCommonService.class);
        // The length is derived only from the three optional strings, so fixed lines added to the
        // body below are not counted unless getPrintPcPageLength changes as well.
        intent.putExtra("length", PrintLengthUtils.getPrintPcPageLength(printMessageTips, remindMessage, printMessageHeader));

        // The staff number comes from SPUtil key "glybh" and falls back to "-1". In each optional
        // message every tab becomes a newline plus five tabs, which continues the text indented
        // under the label column. For example, "A\tB" prints "A", then "B" on the next line after
        // five tabs. The fixed lines are wrapped by hand the same way.
        String printMessage = "-----------------入位小票-----------------\n\n" +
                "员工工号：" + SPUtil.getStringData("glybh", "-1") + "\n" +
                "车牌号码：" + resultBean.getHphm() + "\n" +
                "车牌颜色：" + CommonUtil.changeCpysIntToString(resultBean.getCpys()) + "\n" +
                "停车路段：" + resultBean.getCcmc() + "\n" +
                "车位编号：" + resultBean.getCwbh() + "\n" +
                "车位占用：" + CommonUtil.converRwqkintToString(resultBean.getRwqk()) + "\n" +
                "进场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) + "\n" +
                (printMessageHeader != null ? printMessageHeader.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                (remindMessage != null ? remindMessage.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "发\t\t  票：通过“浦城智慧停车”" + "\n\t\t\t\t\t" +
                "APP内“发票”功能项可申 " + "\n\t\t\t\t\t" +
                "请电子发票" + "\n" +
                "收费单位：某某运营管理有限" + "\n\t\t\t\t\t" +
                "公司" + "\n" +
                "监督机关：浦城县城市管理局" + "\n" +
                "重要提示：严禁人工收费，请按系" + "\n\t\t\t\t\t" +
                "统计价自助缴费" + "\n" +
                "投诉电话：0123-4567890" + "\n" +
                (printMessageTips != null ? printMessageTips.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "-----------------------------------------------";
        intent.putExtra("printMessage", printMessage);
        // This tips extra is fixed text and ignores the printMessageTips parameter, which goes
        // only into the body above.
        intent.putExtra("printMessageTips", "------------------------------------------------------\n" +
                "\t\t\t\t\t\t\t温馨提示\n" +
                "1.本次收费仅是公共资源占用费，概不负责车辆和物品保管\n" +
                "2.停车数据对接交警平台，欠费将依法追缴\n" +
                "3.缴费/补缴流程：关注“浦城智慧停车”公众号—点击“个人中心”—注册登录—点击“我的车辆”添加车牌—点击“停车记录”进行缴费/补缴\n" +
                "4.如对此订单有疑义：可登陆“浦城智慧停车”app、公众号查询");
        // Set to true on every call. The arrears receipt class sets a different key,
        // isPrintCxpeQRCode, instead.
        intent.putExtra("isPrintPctcQRCode", true);

        // startService returns at once and printing runs in the service, so no print result
        // reaches the caller.
        context.startService(intent);

    }

    /**
     * Same text and extras as the BerthDetailBean overload. Only the source bean type differs.
     */
    public static void printCarInContent(Context context, CarInBean.ResultBean resultBean, String printMessageTips, String remindMessage, String printMessageHeader) {

        Intent intent = new Intent(context, PrintTextCommonService.class);
        intent.putExtra("length", PrintLengthUtils.getPrintPcPageLength(printMessageTips, remindMessage, printMessageHeader));

        String printMessage = "-----------------入位小票-----------------\n\n" +
                "员工工号：" + SPUtil.getStringData("glybh", "-1") + "\n" +
                "车牌号码：" + resultBean.getHphm() + "\n" +
                "车牌颜色：" + CommonUtil.changeCpysIntToString(resultBean.getCpys()) + "\n" +
                "停车路段：" + resultBean.getCcmc() + "\n" +
                "车位编号：" + resultBean.getCwbh() + "\n" +
                "车位占用：" + CommonUtil.converRwqkintToString(resultBean.getRwqk()) + "\n" +
                "进场时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) + "\n" +
                (printMessageHeader != null ? printMessageHeader.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                (remindMessage != null ? remindMessage.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "发\t\t  票：通过“浦城智慧停车”" + "\n\t\t\t\t\t" +
                "APP内“发票”功能项可申 " + "\n\t\t\t\t\t" +
                "请电子发票" + "\n" +
                "收费单位：某某运营管理有限" + "\n\t\t\t\t\t" +
                "公司" + "\n" +
                "监督机关：浦城县城市管理局" + "\n" +
                "重要提示：严禁人工收费，请按系" + "\n\t\t\t\t\t" +
                "统计价自助缴费" + "\n" +
                "投诉电话：0123-4567890" + "\n" +
                (printMessageTips != null ? printMessageTips.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "-----------------------------------------------";
        intent.putExtra("printMessage", printMessage);
        intent.putExtra("printMessageTips", "------------------------------------------------------\n" +
                "\t\t\t\t\t\t\t温馨提示\n" +
                "1.本次收费仅是公共资源占用费，概不负责车辆和物品保管\n" +
                "2.停车数据对接交警平台，欠费将依法追缴\n" +
                "3.缴费/补缴流程：关注“浦城智慧停车”公众号—点击“个人中心”—注册登录—点击“我的车辆”添加车牌—点击“停车记录”进行缴费/补缴\n" +
                "4.如对此订单有疑义：可登陆“浦城智慧停车”app、公众号查询");
        intent.putExtra("isPrintPctcQRCode", true);

        context.startService(intent);

    }
}
