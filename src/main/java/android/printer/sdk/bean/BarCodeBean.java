/*
 * Holds the settings for one 1D barcode print: print density, barcode type, bar height in dots,
 * module width, the content, and how far to feed paper afterwards.
 */
package android.printer.sdk.bean;

/**
 * 一维条码打印参数。条码类型取 {@link android.printer.sdk.constant.BarCode} 中的条码类型常量。
 */
public class BarCodeBean {
    private int concentration;      /* 打印浓度 */
    private String barType;         /* 条码类型 */
    private int height;             /* 条码高度（点） */
    private int width;              /* 条码模块宽度 */
    private String text;            /* 条码内容 */
    private boolean lineFlag;       /* 走纸方式：true 按行，false 按 mm */
    /**
     * Read together with lineFlag. When lineFlag is true it counts lines, otherwise millimetres,
     * matching the flag_sel argument of ESC.esc_feed_paper.
     */
    private int length;             /* 走纸量 */

    public int getConcentration() {
        return concentration;
    }

    public String getBarType() {
        return barType;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getText() {
        return text;
    }

    public boolean isLineFlag() {
        return lineFlag;
    }

    public int getLength() {
        return length;
    }
}
