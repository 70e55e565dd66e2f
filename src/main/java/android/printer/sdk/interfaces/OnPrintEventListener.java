package android.printer.sdk.interfaces;

/**
 * 打印任务状态监听。
 */
public interface OnPrintEventListener {
    /**
     * @param state 打印状态，取值见 {@link android.printer.sdk.constant.BarCode}：0 成功，1 缺纸，2 失败，3 高温。
     */
    void onPrintState(int state);
}
