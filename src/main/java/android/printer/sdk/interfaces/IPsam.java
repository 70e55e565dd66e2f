/*
 * Declares the PSAM card reader operations: open and close the link, reset a card slot to read its
 * ATR, and exchange APDUs given as hex text.
 */
package android.printer.sdk.interfaces;

/**
 * 口袋打印机 PSAM 卡操作接口。
 */
public interface IPsam {
    /** 打开通信：设备节点、波特率、模式参数 */
    void open(String devicePath, int baudrate, int flags);

    void close();

    /** 复位卡座 lun，应答（ATR）写入 atr，返回读到的长度 */
    int resetPsam(int lun, byte[] atr, int atrInit);

    /** 向卡座 lun 发送十六进制文本形式的 APDU，应答写入 receiveByte，返回读到的长度 */
    int sendApdu(int lun, String data, byte[] receiveByte, int receiveInit);
}
