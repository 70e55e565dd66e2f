/*
 * Builds the payment button labels from nine AppConfig constants and returns them as an array,
 * keeping the order given in the addAll call, so callers can index buttons by position.
 */
package com.bravarex.pda.utils;

import com.bravarex.pda.common.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayButtonUtil {
    /**
     * 获取支付的按钮数据
     */
    public static String[] getButton() {
        List<String> buttons = new ArrayList<>();
        Collections.addAll(buttons, AppConfig.SAN_USERS_WX_PAY, AppConfig.WX_PAY, AppConfig.ALI_PAY, AppConfig.POLYMERIZE_PAY,
                AppConfig.CONSTRUCTIONCOMMERCIAL_PAY, AppConfig.ELECTRONIC_PAY, AppConfig.HUAXIABANKPAYMENT, AppConfig.CASH_PAY,
                AppConfig.SUPPLEMENTARY_PAYMENT);

        return buttons.toArray(new String[buttons.size()]);
    }

}
