/*
 * Shares one static printer listener that shows a short toast for status codes 0 to 3 (success,
 * out of paper, failure, overheating); any other code shows nothing.
 */
package com.bravarex.pda.utils;

import android.printer.sdk.interfaces.OnPrintEventListener;

public class PrintEventListener {
    /**
     * 打印机任务（状态）监听回调
     */
    public static OnPrintEventListener onPrintEventListener = new OnPrintEventListener() {
        @Override
        public void onPrintState(int state) {
            switch (state) {
                case 1:
                    ToastUtil.showShortToast("打印机无纸");
                    break;
                case 2:
                    ToastUtil.showShortToast("打印失败");
                    break;
                case 3:
                    ToastUtil.showShortToast("打印机高温");
                    break;
                case 0:
                    ToastUtil.showShortToast("打印成功");
                    break;
            }
        }
    };
}
