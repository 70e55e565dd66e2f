/*
 * Builds an entry receipt that also carries the vehicle's arrears count and amount and the
 * selected road section category, then starts PrintTextCommonService with it. Both overloads
 * refuse to print while either arrears value is -1 and show a toast instead, so callers must pass
 * the looked-up values. The section category is read from the shared GlobalParameter.garageList at
 * the index stored under "selectedGarage", so that list must already hold an entry for that index.
 * The overloads differ only in the bean type they read.
 */
package com.bravarex.pda.printcontent;

import android.content.Context;
import android.content.Intent;

import com.bravarex.pda.bean.BerthDetailBean;
import com.bravarex.pda.bean.CarInBean;
import com.bravarex.pda.common.GlobalParameter;
import com.bravarex.pda.service.PrintTextCommonService;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.PrintLengthUtils;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;

/**
 * 入位小票打印内容（含欠费信息）
 */

public class PetcPrintTextContent {

    /**
     * arrearsamount is passed through MoneyConverUtil.convertFentoYuan before printing, while
     * arrearscount is printed as is, followed by "笔". printMessageHeader only feeds the page
     * length here and is not placed in the text.
     */
    public static void printCarInContent(Context context, BerthDetailBean.ResultBean resultBean,
                                         String printMessageTips, String remindMessage, String printMessageHeader,
                                         int arrearscount, int arrearsamount) {

        // -1 表示欠费信息尚未查询完成
        if (arrearscount == -1 || arrearsamount == -1) {
            // Either value being -1 stops the print. For example, a count of 3 with an amount of
            // -1 still returns here. Zero is a normal value and prints.
            ToastUtil.showShortToast("请稍等，正在查询欠费信息");
            return;
        }

        Intent intent = new Intent(context, PrintTextCommonService.class);
        // Uses getPrintCxPePageLength, not the length function used by the other receipt class.
        intent.putExtra("length", PrintLengthUtils.getPrintCxPePageLength(printMessageTips, remindMessage, printMessageHeader));

        // The index under "selectedGarage" defaults to 0. garageList.get throws if the list is
        // empty or the index is past its end, and in that case no receipt is sent. Optional
        // messages are wrapped by turning each tab into a newline plus five tabs, as in the other
        // receipt.
        String printMessage = "-----------------入位小票-----------------\n\n" +
                "员工工号：" + SPUtil.getStringData("glybh", "-1") + "\n" +
                "车牌号码：" + resultBean.getHphm() + "\n" +
                "车牌颜色：" + CommonUtil.changeCpysIntToString(resultBean.getCpys()) + "\n" +
                "停车路段：" + resultBean.getCcmc() + "\n" +
                "车位编号：" + resultBean.getCwbh() + "\n" +
                "路段类别：" + GlobalParameter.garageList.get(SPUtil.getIntData("selectedGarage", 0)).getCclb() + "\n" +
                "驶入时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) + "\n" +
                (remindMessage != null ? remindMessage.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "服务单位：某某信息技术有限" + "\n\t\t\t\t\t" +
                "公司" + "\n" +
                "监督机关：普洱市思茅区发展和改" + "\n\t\t\t\t\t" +
                "革局" + "\n" +
                "欠费总笔数：" + arrearscount + "笔" + "\n" +
                "欠费总金额：" + MoneyConverUtil.convertFentoYuan(arrearsamount) + "\n" +
                "客服电话：0123-7654321" + "\n" +
                (printMessageTips != null ? printMessageTips.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "------------------------------------------------";
        intent.putExtra("printMessage", printMessage);
        // Fixed tips text, independent of the printMessageTips parameter, which appears only in
        // the body.
        intent.putExtra("printMessageTips", "------------------------------------------------------\n" +
                "\t\t\t\t\t\t\t温馨提示\n" +
                "1.道路停车收费属于公共资源占用费范畴，不负责车辆和物品保管。请您关好门窗，保管好随身贵重物品！\n" +
                "2.收费根据思发改发【2018】167号文件，请按照收费标准缴纳停车费，如有欠费，系统将累加记录，并依法追缴。");
        // Set to true on every call. The other receipt class uses the key isPrintPctcQRCode
        // instead.
        intent.putExtra("isPrintCxpeQRCode", true);

        context.startService(intent);

    }

    /**
     * Same guard, text and extras as the BerthDetailBean overload, read from a
     * CarInBean.ResultBean.
     */
    public static void printCarInContent(Context context, CarInBean.ResultBean resultBean,
                                         String printMessageTips, String remindMessage, String printMessageHeader,
                                         int arrearscount, int arrearsamount) {

        // -1 表示欠费信息尚未查询完成
        if (arrearscount == -1 || arrearsamount == -1) {
            // This guard matches the other overload. A -1 in either argument means no Intent is
            // built and no service is started.
            ToastUtil.showShortToast("请稍等，正在查询欠费信息");
            return;
        }

        Intent intent = new Intent(context, PrintTextCommonService.class);
        intent.putExtra("length", PrintLengthUtils.getPrintCxPePageLength(printMessageTips, remindMessage, printMessageHeader));

        String printMessage = "-----------------入位小票-----------------\n\n" +
                "员工工号：" + SPUtil.getStringData("glybh", "-1") + "\n" +
                "车牌号码：" + resultBean.getHphm() + "\n" +
                "车牌颜色：" + CommonUtil.changeCpysIntToString(resultBean.getCpys()) + "\n" +
                "停车路段：" + resultBean.getCcmc() + "\n" +
                "车位编号：" + resultBean.getCwbh() + "\n" +
                "路段类别：" + GlobalParameter.garageList.get(SPUtil.getIntData("selectedGarage", 0)).getCclb() + "\n" +
                "驶入时间：" + TimeFormatConverUtil.stampToDate(resultBean.getRwsj()) + "\n" +
                (remindMessage != null ? remindMessage.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "服务单位：某某信息技术有限" + "\n\t\t\t\t\t" +
                "公司" + "\n" +
                "监督机关：普洱市思茅区发展和改" + "\n\t\t\t\t\t" +
                "革局" + "\n" +
                "欠费总笔数：" + arrearscount + "笔" + "\n" +
                "欠费总金额：" + MoneyConverUtil.convertFentoYuan(arrearsamount) + "\n" +
                "客服电话：0123-7654321" + "\n" +
                (printMessageTips != null ? printMessageTips.replace("\t", "\n\t\t\t\t\t") + "\n" : "") +
                "------------------------------------------------";
        intent.putExtra("printMessage", printMessage);
        intent.putExtra("printMessageTips", "------------------------------------------------------\n" +
                "\t\t\t\t\t\t\t温馨提示\n" +
                "1.道路停车收费属于公共资源占用费范畴，不负责车辆和物品保管。请您关好门窗，保管好随身贵重物品！\n" +
                "2.收费根据思发改发【2018】167号文件，请按照收费标准缴纳停车费，如有欠费，系统将累加记录，并依法追缴。");
        intent.putExtra("isPrintCxpeQRCode", true);

        // Returns without waiting for the service, so print failures are not reported to the
        // caller.
        context.startService(intent);

    }
}
