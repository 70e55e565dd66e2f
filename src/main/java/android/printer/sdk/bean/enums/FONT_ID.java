/*
 * ESC.esc_char_font sends 0 for FONT_ASCII_12x24 and 1 for any other value.
 */
package android.printer.sdk.bean.enums;

/** 字体：9*17 小字体，12*24 大字体 */
public enum FONT_ID {
    FONT_ASCII_9x17, FONT_ASCII_12x24
}
