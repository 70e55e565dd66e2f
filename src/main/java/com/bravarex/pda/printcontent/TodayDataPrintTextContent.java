/*
 * Builds the daily statistics slip and starts PrintTextCommonService with it. It combines three
 * results: parking operation counts from ParkingRecordBean, total and per-channel takings from
 * PayInfoBean, and arrears recovery figures from RecoverPayInfoBean. It also prints how many times
 * the slip has been printed and the current time. Each section goes out as its own heading extra
 * paired with a body extra, and isTodayData is set to true.
 */
package com.bravarex.pda.printcontent;

import android.content.Context;
import android.content.Intent;

import com.centerm.smartpos.aidl.printer.AidlPrinter;
import com.centerm.smartpos.aidl.printer.AidlPrinterStateChangeListener;
import com.bravarex.pda.bean.ParkingRecordBean;
import com.bravarex.pda.bean.PayInfoBean;
import com.bravarex.pda.bean.RecoverPayInfoBean;
import com.bravarex.pda.service.PrintTextCommonService;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;

public class TodayDataPrintTextContent {


    /**
     * Every getResult() call is dereferenced without a check, so all three beans must carry a
     * non-null result. times is printed as given.
     */
    public static void printCarInContent(Context context, ParkingRecordBean parkingRecordBean, PayInfoBean payInfoBean, RecoverPayInfoBean recoverPayInfoBean, int times,
                                         AidlPrinter printDev, AidlPrinterStateChangeListener printListener) {
        String printMessageSFTJTips = "";
        // Each payment channel adds "name:\n" followed by its amount and a line break. An empty
        // list leaves printMessageSFTJTips as "".
        for (int i = 0; i < payInfoBean.getResult().getPaymentRecordHistoryZfqdSumVos().size(); i++) {
            // zfqd is mapped to a channel name by converZfqdIntToString and zfje is formatted by
            // convertFentoYuan. For two channels the result is "name1:\namt1\nname2:\namt2\n".
            printMessageSFTJTips += CommonUtil.converZfqdIntToString(payInfoBean.getResult().getPaymentRecordHistoryZfqdSumVos().get(i).getZfqd()) + ":\n"
                    + MoneyConverUtil.convertFentoYuan(payInfoBean.getResult().getPaymentRecordHistoryZfqdSumVos().get(i).getZfje()) + "\n";
        }
        // tccltj is printed as its own total and is not computed from the three counts below it.
        // The count block ends in "\n\n" to leave a blank line before the takings section.
        String printTCCLTJ = "停车处理统计" + parkingRecordBean.getResult().getTccltj() + "笔" + "\n";
        String printMessageTcclContent = "入位操作：" + parkingRecordBean.getResult().getRwsl() + "笔" + "\n"
                + "离位操作：" + parkingRecordBean.getResult().getLwsl() + "笔" + "\n"
                + "收费操作：" + parkingRecordBean.getResult().getSfsl() + "笔" + "\n\n";
        // printSFTJ holds the total heading, and printMessageSFTJTips holds the per-channel
        // breakdown that is sent as the tips under it.
        String printSFTJ = "收费统计" + MoneyConverUtil.convertFentoYuan(payInfoBean.getResult().getZje()) + "\n";
        // The recovery heading carries the amount zjje. Its body lists vehicle and record counts,
        // then the print count, and ends with the current time without a trailing newline.
        String printZJTJ = "追缴统计" + MoneyConverUtil.convertFentoYuan(recoverPayInfoBean.getResult().getZjje()) + "\n";
        String printMessageContent = "追缴车辆：" + recoverPayInfoBean.getResult().getZjcl() + "辆" + "\n"
                + "追缴停车笔数：" + recoverPayInfoBean.getResult().getZjbs() + "笔" + "\n"
                + "打印次数：" + times + "次" + "\n"
                + "打印时间：" + TimeFormatConverUtil.getCurrentTime();
        //开启打印服务
        Intent printIntent = new Intent(context, PrintTextCommonService.class);
        // xxtxLength is 1110 here, against 1250 on the entry receipt.
        printIntent.putExtra("length", 50);
        printIntent.putExtra("xxtxLength", 1110);
        printIntent.putExtra("printMessage", "-----------------今日数据-----------------\n");
        // The headings and bodies are paired by key: printTCCLTJ with printMessageTcclTips,
        // printSFTJ with printMessageSFTJTips, and printZJTJ with printMessageTips.
        printIntent.putExtra("printTCCLTJ", printTCCLTJ);
        printIntent.putExtra("printMessageTcclTips", printMessageTcclContent);
        printIntent.putExtra("printSFTJ", printSFTJ);
        printIntent.putExtra("printMessageSFTJTips", printMessageSFTJTips);
        printIntent.putExtra("printZJTJ", printZJTJ);
        printIntent.putExtra("printMessageTips", printMessageContent);
        // isTodayData marks this Intent as the statistics layout. The entry receipts never set
        // this key.
        printIntent.putExtra("isTodayData", true);
        context.startService(printIntent);
    }
}
