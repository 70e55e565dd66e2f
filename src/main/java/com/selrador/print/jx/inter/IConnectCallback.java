/*
 * Reports how a printer connection attempt ended: success, or failure with a code.
 */
package com.selrador.print.jx.inter;

/**
 * 打印机连接结果回调。
 */
public interface IConnectCallback {
    void onPrinterConnectSuccess();

    /** @param errorCode 连接失败时打印机返回的消息码 */
    void onPrinterConnectFailed(int errorCode);
}
