/*
 * Collects ESC commands for one text print job in a single buffer. Each add method appends its
 * command in call order, so alignment, font, size and bold must be added before the text they
 * should affect. getData hands the bytes built so far to PosApiImpl.addText. String selectors are
 * matched against BarCode constants, and a value that matches none appends nothing.
 */
package android.printer.sdk.bean;

import android.printer.sdk.bean.enums.ALIGN_MODE;
import android.printer.sdk.bean.enums.FONT_ID;
import android.printer.sdk.bean.enums.MODE_ENLARGE;
import android.printer.sdk.bean.esc.ESC;
import android.printer.sdk.constant.BarCode;
import android.util.Log;

public class TextData {
	private static final String TAG = TextData.class.getName();

	private ESC sendCmd = new ESC(1024);

	public TextData() {

	}

	/**
	 * 设置打印文字的浓度参数。
	 * @param level
	 */
	public void addConcentration(int level) {
		sendCmd.esc_set_concentration(level);
	}

	/**
	 * 设置打印中文字的字体。
	 * @param font_Type 0-字体为9*17；1-字体为12*24。
     */
	public void addFont(String font_Type) {
		// equals is called on the argument, so a null font_Type throws NullPointerException; any
		// string other than the two font constants leaves the buffer unchanged.
		if (font_Type.equals(BarCode.FONT_ASCII_12x24)) {
			sendCmd.esc_char_font(FONT_ID.FONT_ASCII_12x24);
		} else if (font_Type.equals(BarCode.FONT_ASCII_9x17)) {
			sendCmd.esc_char_font(FONT_ID.FONT_ASCII_9x17);
		}
	}

	/**
	 * 设置打印文字的对齐方式。
	 * @param align	1-左对齐；2-居中；3-右对齐。
     */
	public void addTextAlign(String align) {
		if (align.equals(BarCode.ALIGN_LEFT)) {
			sendCmd.esc_print_align(ALIGN_MODE.ALIGN_LEFT);
		} else if (align.equals(BarCode.ALIGN_CENTER)) {
			sendCmd.esc_print_align(ALIGN_MODE.ALIGN_CENTER);
		} else if (align.equals(BarCode.ALIGN_RIGHT)) {
			sendCmd.esc_print_align(ALIGN_MODE.ALIGN_RIGHT);
		}
	}

	/**
	 * 设置打印文字放大的倍数
	 * @param size 1-正常；2-高倍；3-宽倍。
     */
	public void addFontSize(String size) {
		// BarCode.WIDTH_DOUBLE ("4") has no branch here, so passing it appends no enlarge command
		// and the previous size stays in effect.
		if (size.equals(BarCode.NORMAL)) {
			sendCmd.esc_char_enlarge(MODE_ENLARGE.NORMAL);
		} else if (size.equals(BarCode.HEIGHT_DOUBLE)) {
			sendCmd.esc_char_enlarge(MODE_ENLARGE.HEIGHT_DOUBLE);
		}else if (size.equals(BarCode.HEIGHT_WIDTH_DOUBLE)) {
			sendCmd.esc_char_enlarge(MODE_ENLARGE.HEIGHT_WIDTH_DOUBLE);
		}
	}

	/**
	 * 设置打印的文字是否为正常或者加粗。
	 * @param bold 是否加粗，true：加粗；false：正常。
     */
	public void addCharBold(boolean bold) {
		sendCmd.esc_char_bold(bold);
	}

	/**
	 * 设置打印完成文字后走纸的长度
	 * @param flag_sel:TRUE-按行走纸，每行高度0.375mm；FALSE-按mm走纸。
	 * @param value:z为选择按行走纸时，走纸行数；为选择按mm走纸时，mm的数值。
	 */
	public void addFeedPaper(boolean flag_sel,int value) {
		// value is narrowed to a byte, keeping only its low 8 bits, so 300 is sent as 44 and 200
		// as -56.
		sendCmd.esc_feed_paper(flag_sel,(byte)value);
	}

	/**
	 * 打印的文字内容
	 * @param data:打印数据
     */
	public void addText(String data) {
		// An empty string appends nothing. An encoding or other exception from esc_text_print is
		// only logged, and the method returns normally to the caller.
		if(!data.isEmpty()){
			try {
				sendCmd.esc_text_print(data);
			} catch (Exception e) {
				Log.i(TAG,"Exception: "+e.getMessage());
			}
		}
	}

	/**
	 *	设置打印完文字的回车
	 */
	public void addEnter() {sendCmd.esc_enter_print();}

	/**
	 * 返回封装好的打印文字内容。
	 * @return 返回打印包 byte[]类型
     */
	public byte[] getData() {
		return sendCmd.getEscBuffer();
	}
}
