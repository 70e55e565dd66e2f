/*
 * Builds a payment notice that lists a vehicle's bay plus its past order count and unpaid amount,
 * then asks PrintTextCommonService to print it. There are two overloads, one for BerthDetailBean
 * and one for CarInBean records, and they produce the same text. The page length comes from
 * PrintLengthUtils using the optional strings. A fixed tips block and a QR flag are added to the
 * intent.
 */
package com.bravarex.pda.printcontent;

import android.content.Context;
import android.content.Intent;

import com.bravarex.pda.bean.BerthDetailBean;
import com.bravarex.pda.bean.CarInBean;
import com.bravarex.pda.service.PrintTextCommonService;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.PrintLengthUtils;
import com.bravarex.pda.utils.TimeFormatConverUtil;

public class ZztcPrintTextContent {

    /**
     * arrearsFen is an amount in fen, formatted through MoneyConverUtil.convertFentoYuan.
     * orderCount is printed followed by "笔". ordercountarears is not printed and only feeds the
     * page-length calculation.
     */
    public static void printCarInContent(final Context context, final BerthDetailBean.ResultBean resultBean, final String remark, String printCode, String ordercountarears, int orderCount, int arrearsFen) {
        // The notice, including its own header rule, goes entirely into printMessage. The print
        // time is captured when the string is built. A null printCode or remark is skipped,
        // newline included.
        String  sb="-----------------缴费通知单-----------------\n"+
                "\n"+
                "车牌号码："+resultBean.getHphm()+
                "\n"+
                "车牌颜色："+  CommonUtil.changeCpysIntToString(resultBean.getCpys())+
                "\n"+
                "当前停车路段：" +resultBean.getCcmc()+
                "\n"+
                "当前车位编号："+ resultBean.getCwbh()+
                "\n"+
                "历史订单数量："+orderCount+"笔\n"+
                "历史欠费金额："+MoneyConverUtil.convertFentoYuan(arrearsFen)+"\n".replace("\t", "\n\t\t\t\t\t")+
                (printCode != null ? printCode.replace("\t", "\n\t\t\t\t\t") + "\n" : "")+
                "打印时间："+ TimeFormatConverUtil.getCurrentTime()+
                "\n"+
                "服务单位：示例停车运营有限公司\n"+
                "客服电话：0000-00000000\n"+
                (remark != null ? remark.replace("\t", "\n\t\t\t\t\t") + "\n" : "")+
                "-----------------------------------------------";

        Intent intent = new Intent(context, PrintTextCommonService.class);
        // The length depends on remark, printCode and ordercountarears. Changing how those strings
        // are laid out may require matching changes in PrintLengthUtils.getPrintZztcPageLength.
        intent.putExtra("length", PrintLengthUtils.getPrintZztcPageLength(remark, printCode, ordercountarears));
        intent.putExtra("printMessage", sb);
        intent.putExtra("printMessageTips", "------------------------------------------------------\n\t\t\t\t\t\t\t温馨提示\n1.本次收费仅是公共资源占用费，概不负责车辆和物品保管。\n" +
                "2.停车数据对接交警平台，欠费将依法追缴\n3.补缴流程：请关注“智慧株洲诸事达”公众号 →停车缴费→注册账号→绑定车牌→查询订单并缴费（车辆认证后可查看订单详情）");
        // Only the isPrintZztcQRCode flag is sent. This intent carries no QR content, so the
        // service must supply it.
        intent.putExtra("isPrintZztcQRCode",true);
        context.startService(intent);
    }


    /**
     * CarInBean counterpart that produces identical output. Keep its text and extras in step with
     * the BerthDetailBean overload.
     */
    public static void printCarInContent(final Context context, final CarInBean.ResultBean resultBean, final String remark, String printCode, String ordercountarears, int orderCount, int arrearsFen) {
        String  sb="-----------------缴费通知单-----------------\n"+
                "\n"+
                "车牌号码："+resultBean.getHphm()+
                "\n"+
                "车牌颜色："+  CommonUtil.changeCpysIntToString(resultBean.getCpys())+
                "\n"+
                "当前停车路段：" +resultBean.getCcmc()+
                "\n"+
                "当前车位编号："+ resultBean.getCwbh()+
                "\n"+
                "历史订单数量："+orderCount+"笔\n"+
                "历史欠费金额："+MoneyConverUtil.convertFentoYuan(arrearsFen)+"\n".replace("\t", "\n\t\t\t\t\t")+
                (printCode != null ? printCode.replace("\t", "\n\t\t\t\t\t") + "\n" : "")+
                "打印时间："+ TimeFormatConverUtil.getCurrentTime()+
                "\n"+
                "服务单位：示例停车运营有限公司\n"+
                "客服电话：0000-00000000\n"+
                (remark != null ? remark.replace("\t", "\n\t\t\t\t\t") + "\n" : "")+
                "-----------------------------------------------";
        Intent intent = new Intent(context, PrintTextCommonService.class);
        intent.putExtra("length", PrintLengthUtils.getPrintZztcPageLength(remark, printCode, ordercountarears));
        intent.putExtra("printMessage", sb);
        intent.putExtra("printMessageTips", "------------------------------------------------------\n\t\t\t\t\t\t\t温馨提示\n1.本次收费仅是公共资源占用费，概不负责车辆和物品保管。\n" +
                "2.停车数据对接交警平台，欠费将依法追缴\n3.补缴流程：请关注“智慧株洲诸事达”公众号 →停车缴费→注册账号→绑定车牌→查询订单并缴费（车辆认证后可查看订单详情）");
        intent.putExtra("isPrintZztcQRCode",true);
        context.startService(intent);
    }


}
