/*
 * A mutable holder that pairs a print type with the raw command bytes sent for one queued print
 * packet.
 */
package android.printer.sdk.bean;

/**
 * 打印队列中的一个打印包：类型（文字/图片）与要发送的指令数据。
 */
public class PrintData {
    private int printType;
    /**
     * The array reference is stored as given, so later changes the caller makes to it show through
     * here.
     */
    private byte[] data;

    public int getPrintType() {
        return printType;
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
