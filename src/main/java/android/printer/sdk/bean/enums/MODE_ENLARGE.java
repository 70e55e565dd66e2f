/*
 * ESC.esc_char_enlarge maps these, in declared order, to 0x00, 0x01 and 0x11.
 */
package android.printer.sdk.bean.enums;

/** 字符放大：正常、倍高、倍高倍宽 */
public enum MODE_ENLARGE {
    NORMAL, HEIGHT_DOUBLE, HEIGHT_WIDTH_DOUBLE
}
