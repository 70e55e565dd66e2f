/*
 * Builds a byte stream of printer commands in memory. Each esc_ method appends one command to a
 * single growing buffer, and the buffer is never cleared, so the caller sets the order of commands
 * by the order of calls and then reads everything at once with getEscBuffer. Vendor-specific
 * commands share the two-byte prefix added by vendor.
 */
package android.printer.sdk.bean.esc;

import android.printer.sdk.bean.enums.ALIGN_MODE;
import android.printer.sdk.bean.enums.BARCODE_1D_TYPE;
import android.printer.sdk.bean.enums.FONT_ID;
import android.printer.sdk.bean.enums.MODE_ENLARGE;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * 口袋打印机指令缓冲：每个 esc_ 方法把一条指令的字节追加到缓冲，getEscBuffer 取出已写入的字节。
 *
 * 标准 ESC/POS 指令（n 为一个字节）：
 *   初始化 1B 40；对齐 1B 61 n（0 左 1 中 2 右）；加粗 1B 45 n；字体 1B 4D n（0 为 12*24，1 为 9*17）；
 *   放大 1D 21 n（00 正常，01 倍高，11 倍高倍宽）；回车 0A；按行走纸 1B 64 n；按 mm 走纸 1B 4A n；
 *   文字为 GBK 编码的字节；浓度 1D 28 4B 02 00 31 n；速度 1D 28 4B 02 00 32 n；左边距 1D 4C nL nH；
 *   条码高 1D 68 n，宽 1D 77 n，一维条码 1D 6B m len data（m：UPCA 65，UPCE 66，EAN13 67，EAN8 68，
 *   CODE39 69，CODE93 72，CODE128 73，CODE128 内容前加 "{B"）；二维码 1D 28 6B（cn 即条码类型，49 为 QR）：
 *   模块大小 03 00 cn 43 pix，纠错 03 00 cn 45 (48+unit)，存数据 pL pH cn 50 30 data，打印 03 00 cn 51 30；
 *   自检页 1D 28 41 02 00 00 02；走到标记 1D 0C；缺纸信号传感器 1B 63 33 n；缺纸停打传感器 1B 63 34 01。
 * 本机专用指令，前缀 1F 1B：
 *   流水号开始 4E s0 s1 s2 s3（小端）；流水号结束 65；查询状态 53；库版本 56；语言切换 4C n；语言列表 6C；
 *   功能列表 46；打印头温度 54；编码设置 43 n；标记使能 4D n；自动标记 41；一票一控 4F n；
 *   PSAM 复位 50 n（0 卡座一，1 卡座二）；PSAM 发送 51 lun lenL lenH apdu。
 */
public class ESC {
    private static final Charset GBK = Charset.forName("GBK");

    /**
     * Shared by every esc_ method. Commands stay in the order they were appended until the object
     * is discarded.
     */
    private final ByteArrayOutputStream buffer;

    /**
     * capacity is only the starting size; the stream grows as more commands are appended.
     */
    public ESC(int capacity) {
        buffer = new ByteArrayOutputStream(capacity);
    }

    /**
     * ByteArrayOutputStream.write(int) keeps only the low 8 bits, so 0x1FF is written as 0xFF and
     * a negative byte such as -1 also becomes 0xFF.
     */
    private void put(int... bytes) {
        for (int b : bytes) {
            buffer.write(b);
        }
    }

    /**
     * Writes the first len bytes; a len larger than the array throws IndexOutOfBoundsException.
     */
    private void put(byte[] bytes, int len) {
        buffer.write(bytes, 0, len);
    }

    /** 本机专用指令 */
    private void vendor(int... bytes) {
        put(0x1F, 0x1B);
        put(bytes);
    }

    /** 返回已写入的指令字节 */
    public byte[] getEscBuffer() {
        // Returns a fresh copy of every byte written so far. Calling it twice without new commands
        // gives equal arrays, because nothing is removed.
        return buffer.toByteArray();
    }

    public void esc_init_print() {
        put(0x1B, 0x40);
    }

    public void esc_text_print(String text) {
        // Text is encoded as GBK. A character GBK cannot map is replaced by the charset's
        // substitute byte rather than throwing.
        byte[] data = text.getBytes(GBK);
        put(data, data.length);
    }

    public void esc_enter_print() {
        put(0x0A);
    }

    public void esc_char_font(FONT_ID font) {
        put(0x1B, 0x4D, font == FONT_ID.FONT_ASCII_12x24 ? 0 : 1);
    }

    public void esc_print_align(ALIGN_MODE align) {
        put(0x1B, 0x61, align.ordinal());
    }

    public void esc_char_enlarge(MODE_ENLARGE mode) {
        put(0x1D, 0x21, mode == MODE_ENLARGE.NORMAL ? 0x00 : mode == MODE_ENLARGE.HEIGHT_DOUBLE ? 0x01 : 0x11);
    }

    public void esc_char_bold(boolean bold) {
        put(0x1B, 0x45, bold ? 1 : 0);
    }

    /**
     * @param flag_sel true 按行走纸 n 行；false 按 mm 走纸 n mm
     */
    public void esc_feed_paper(boolean flag_sel, int n) {
        // n is written as one byte, so feeds above 255 wrap around.
        put(0x1B, flag_sel ? 0x64 : 0x4A, n);
    }

    public void esc_set_concentration(int level) {
        put(0x1D, 0x28, 0x4B, 0x02, 0x00, 0x31, level);
    }

    public void esc_set_speed(byte level) {
        put(0x1D, 0x28, 0x4B, 0x02, 0x00, 0x32, level);
    }

    public void esc_print_left_margin(short x) {
        // Little-endian split: x = 300 (0x012C) gives nL = 0x2C and nH = 0x01. A negative short
        // keeps its sign bits in nH.
        put(0x1D, 0x4C, x & 0xFF, (x >> 8) & 0xFF);
    }

    public void esc_barcode_height(int height) {
        put(0x1D, 0x68, height);
    }

    public void esc_barcode_width(int width) {
        put(0x1D, 0x77, width);
    }

    public void esc_barcode_1D_print(String text, BARCODE_1D_TYPE type) {
        // Indexed by BARCODE_1D_TYPE.ordinal(), so this table must follow the enum's order
        // exactly.
        int[] codes = {65, 66, 67, 68, 69, 72, 73};
        // For CODE128 the two-character prefix is counted in the length byte, e.g. "123" becomes 5
        // data bytes.
        byte[] data = (type == BARCODE_1D_TYPE.CODE128 ? "{B" + text : text).getBytes(GBK);
        // The length goes out as a single byte, so content longer than 255 bytes wraps the count.
        put(0x1D, 0x6B, codes[type.ordinal()], data.length);
        put(data, data.length);
    }

    public void esc_barcode_2D_print(int pix, int unit, int level, ALIGN_MODE align, String text) {
        byte[] data = text.getBytes(GBK);
        // The alignment command is written first so it applies to the symbol that follows.
        esc_print_align(align);
        // Writes, in order: set module size, set error correction, store the data, then print. The
        // printer needs the data stored before the print command at the end.
        put(0x1D, 0x28, 0x6B, 0x03, 0x00, level, 0x43, pix);
        put(0x1D, 0x28, 0x6B, 0x03, 0x00, level, 0x45, 48 + unit);
        // The length includes the three bytes cn, 0x50 and 0x30: 10 data bytes give pL = 13 and pH
        // = 0.
        put(0x1D, 0x28, 0x6B, (data.length + 3) & 0xFF, (data.length + 3) >> 8, level, 0x50, 0x30);
        put(data, data.length);
        put(0x1D, 0x28, 0x6B, 0x03, 0x00, level, 0x51, 0x30);
    }

    public void esc_print_selfchecking() {
        put(0x1D, 0x28, 0x41, 0x02, 0x00, 0x00, 0x02);
    }

    public void esc_main_mark() {
        put(0x1D, 0x0C);
    }

    public void esc_no_paper_print_status(byte n) {
        put(0x1B, 0x63, 0x33, n);
    }

    public void esc_select_sensor_stop_print() {
        put(0x1B, 0x63, 0x34, 0x01);
    }

    public void esc_set_sn(byte[] sn) {
        vendor(0x4E);
        // All of sn follows the prefix; for the 4-byte little-endian form, one int fills it.
        put(sn, sn.length);
    }

    public void esc_set_sn_end() {
        vendor(0x65);
    }

    public void esc_print_state() {
        vendor(0x53);
    }

    public void esc_lib_version() {
        vendor(0x56);
    }

    public void esc_language_switck(byte id) {
        vendor(0x4C, id);
    }

    public void esc_print_languageList() {
        vendor(0x6C);
    }

    public void esc_feature_list() {
        vendor(0x46);
    }

    public void esc_print_head_temperature() {
        vendor(0x54);
    }

    public void esc_encode_set(byte code) {
        vendor(0x43, code);
    }

    public void esc_enable_mark(boolean flag) {
        vendor(0x4D, flag ? 1 : 0);
    }

    public void esc_auto_enable_mark() {
        vendor(0x41);
    }

    public void esc_open_one_vote_one_control(int n) {
        vendor(0x4F, n);
    }

    public void esc_psam_info1() {
        vendor(0x50, 0x00);
    }

    public void esc_psam_info2() {
        vendor(0x50, 0x01);
    }

    public void esc_psam_send(int lun, byte[] apdu, int len) {
        // len is split little-endian like the margin: len = 260 gives 0x04 0x01. apdu must hold at
        // least len bytes or put throws.
        vendor(0x51, lun, len & 0xFF, (len >> 8) & 0xFF);
        put(apdu, len);
    }
}
