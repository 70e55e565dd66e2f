/*
 * ESC.esc_print_align sends the ordinal as n, so these values must stay in the order left, center,
 * right.
 */
package android.printer.sdk.bean.enums;

/** 对齐方式，序号即 ESC a n 的 n */
public enum ALIGN_MODE {
    ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
}
