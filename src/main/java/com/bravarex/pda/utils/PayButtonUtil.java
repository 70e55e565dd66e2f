package com.bravarex.pda.utils;

import java.util.ArrayList;
import java.util.List;

public class PayButtonUtil {
    /**
     * 获取支付的按钮数据
     */
    public static String[] getButton() {
        // Nothing is added to the list, so this always returns an empty array.
        List<String> buttons = new ArrayList<>();

        return buttons.toArray(new String[buttons.size()]);
    }

}
