/*
 * ESC.esc_barcode_1D_print indexes its type-code table by ordinal, so reordering these values
 * changes the type that is sent.
 */
package android.printer.sdk.bean.enums;

/** 一维条码类型 */
public enum BARCODE_1D_TYPE {
    UPCA, UPCE, EAN13, EAN8, CODE39, CODE93, CODE128
}
