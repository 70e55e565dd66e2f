/*
 * Holds the settings for one QR code print: density, module size, error-correction level, symbol
 * type, content and the paper feed after printing, all set through plain setters.
 */
package android.printer.sdk.bean;

/**
 * 二维码打印参数。
 */
public class QRBean {
    private int concentration;      /* 打印浓度 */
    private int pix;                /* 模块大小（点） */
    /**
     * ESC.esc_barcode_2D_print sends this as 48 + unit, so 0 goes out as 48 and 3 as 51.
     */
    private int unit;               /* 纠错等级 0-3 */
    /**
     * ESC.esc_barcode_2D_print passes this as the cn byte of every GS ( k command it writes for
     * the code.
     */
    private int level;              /* 条码类型，49 为 QR 码 */
    private String text;            /* 二维码内容 */
    private boolean lineFlag;       /* 走纸方式：true 按行，false 按 mm */
    private int length;             /* 走纸量 */

    public int getConcentration() {
        return concentration;
    }

    public void setConcentration(int concentration) {
        this.concentration = concentration;
    }

    public int getPix() {
        return pix;
    }

    public void setPix(int pix) {
        this.pix = pix;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isLineFlag() {
        return lineFlag;
    }

    public void setLineFlag(boolean lineFlag) {
        this.lineFlag = lineFlag;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
