/*
 * Shared constants for the printer SDK. They cover the broadcast action and intent keys, the
 * result codes that PosApiImpl passes to OnPrintEventListener.onPrintState, and the string
 * selectors that TextData and PosApiImpl compare with equals. Selector values overlap between
 * groups: "1" is ALIGN_LEFT, FONT_ASCII_12x24 and NORMAL at once, so a value only means something
 * to the method that reads that group.
 */
package android.printer.sdk.constant;

/**
 * 打印条码的常量定义。
 */
public class BarCode {

    /* 串口通信状态广播 Action */
    public static final String ACTION_POS_COMM_STATUS = "cn.ismart1.pos.commStatus";

    /* 串口通信状态广播Action下的 Intent.key */
    public final static String KEY_CMD_STATUS = "status";
    public final static String KEY_CMD_FLAG = "cmdFlag";

    public final static int POS_PRINT_TEXT = 11;
    public final static int POS_PRINT_PICTURE = 12;

    /** 所有接口调用成功 */
    public static final int ERR_POS_PRINT_SUCC = 0;
    /**
     * PosApiImpl reports this when the status reply's third byte is 0x0C, and reports FAILED or
     * HIGH_TEMPERATURE for other non-zero status bytes or a missing reply.
     */
    public static final int ERR_POS_PRINT_NO_PAPER = 1;
    public static final int ERR_POS_PRINT_FAILED = 2;
    public static final int ERR_POS_PRINT_HIGH_TEMPERATURE = 3;
    public static final int ERR_POS_PRINT_STATRT_SUCC = -1;

    /* 打印条码排列方式 */
    public static final String ALIGN_LEFT = "1";
    public static final String ALIGN_CENTER = "2";
    public static final String ALIGN_RIGHT = "3";

    /* 字体选择 */
    public static final String FONT_ASCII_9x17 = "0";     /* 小字体 9*17 */
    public static final String FONT_ASCII_12x24 = "1";    /* 大字体 12*24 */

    /* 长宽倍宽选择 */
    public static final String NORMAL  = "1";
    public static final String HEIGHT_DOUBLE  = "2";
    public static final String HEIGHT_WIDTH_DOUBLE = "3";
    /**
     * TextData.addFontSize has no branch for this value.
     */
    public static final String WIDTH_DOUBLE = "4";

    /* 条码类型设置 */
    public static final String UPCA = "UPCA";
    public static final String UPCE = "UPCE";
    /**
     * PosApiImpl.addBarCode switches on this exact string, so callers must pass the constant
     * rather than a literal such as "EAN13".
     */
    public static final String EAN13 = "ENA13";
    public static final String EAN8 = "ENA8";
    public static final String CODE39 = "Code39";
    public static final String CODE93 = "Code93";
    public static final String CODE128 = "Code128";

    /* 二维码 */
    public static final String QRCODE = "qrcode";
}
