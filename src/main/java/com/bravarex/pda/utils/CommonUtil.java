/*
 * Holds stateless static helpers for the app's screens: random IDs, a formatted clock time, the
 * current process name, and lookups that turn numeric codes for vehicle size, plate colour,
 * parking position state, payment channel and data source into Chinese labels, drawables or
 * checked radio buttons. Two routines break long text into tab-separated pieces. Helpers that take
 * views change them in place and return nothing or a label. Unknown codes are handled per method:
 * most plate helpers fall back to blue, cpysSettingImg hides its image, labels become an empty
 * string, "null" or 未知, and the size and state view helpers leave the view as it was.
 */
package com.bravarex.pda.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bravarex.pda.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * app 工具类
 */
public class CommonUtil {

	/**
	 * Random UUID in its 36-character hyphenated form; a new value on every call.
	 */
	public static String getUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Formats the current time in the device's default time zone, with Chinese year, month and day
	 * markers and 24-hour time.
	 */
	public static String getSystemTime() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		return simpleDateFormat.format(new Date());
	}

	/**
	 * Finds this process by its pid in the running-process list and returns its name, or an empty
	 * string if the list has no entry for it.
	 */
	public static String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (android.app.ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return "";
	}

	/**
	 * 转换车辆类型数据为string
	 * @param clzl
	 * @return
	 */
	public static String convertCarclzlToString(String clzl) {
		// Small is both code "0" and the default, so null or any code other than "1" or "2" also
		// reads as small; calling equals on the literal tolerates null.
		String clzlString = "小型车";

		if ("0".equals(clzl)) {
			clzlString = "小型车";
		} else if ("1".equals(clzl)) {
			clzlString = "中型车";
		} else if ("2".equals(clzl)) {
			clzlString = "大型车";
		}
		return clzlString;
	}

	/**
	 * 转换车辆状态信息
	 *
	 * @param carInModifyRwqklx
	 * @param carInModifyRwqkzc
	 * @param carInModifyRwqkxw
	 * @param carInModifyRwqkkw
	 * @param carInModifyRwqkcw
	 * @param carInModifyRwqkdf
	 */
	public static void carInModifyRwqk(int carInModifyRwqklx,
									   RadioButton carInModifyRwqkzc,
									   RadioButton carInModifyRwqkxw,
									   RadioButton carInModifyRwqkkw,
									   RadioButton carInModifyRwqkcw,
									   RadioButton carInModifyRwqkdf) {

		// Codes 1 to 5 each check one button; any other code checks none and leaves the buttons as
		// they are.
		if (carInModifyRwqklx == 1) {
			carInModifyRwqkzc.setChecked(true);
		} else if (carInModifyRwqklx == 2) {
			carInModifyRwqkxw.setChecked(true);
		} else if (carInModifyRwqklx == 3) {
			carInModifyRwqkkw.setChecked(true);
		} else if (carInModifyRwqklx == 4) {
			carInModifyRwqkcw.setChecked(true);
		} else if (carInModifyRwqklx == 5) {
			carInModifyRwqkdf.setChecked(true);
		}
	}

	/**
	 * 转换出入中车辆类型，string
	 * @param clzl
	 * @param tv
	 */
	public static void carInModifyClzl(int clzl, TextView tv) {
		// Codes other than 0, 1 and 2 leave the TextView's text unchanged.
		if (clzl == 0) {
			tv.setText("小型车");
		} else if (clzl == 1) {
			tv.setText("中型车");
		} else if (clzl == 2) {
			tv.setText("大型车");
		}
	}


	public static void cpysSettingImg(Context mContext, int cpys, ImageView iv) {
		// Codes 0 and 1 both show the blue plate; codes outside 0 to 5 hide the image with GONE,
		// so it takes no layout space.
		if(cpys == 0){
			iv.setVisibility(View.VISIBLE);
			iv.setImageDrawable(mContext.getResources().getDrawable(
					R.mipmap.ic_cpys_blue_big));
		}else if(cpys == 1){
			iv.setVisibility(View.VISIBLE);
			iv.setImageDrawable(mContext.getResources().getDrawable(
					R.mipmap.ic_cpys_blue_big));
		}else if(cpys == 2){
			iv.setVisibility(View.VISIBLE);
			iv.setImageDrawable(mContext.getResources().getDrawable(
					R.mipmap.ic_cpys_yellow_big));
		}else if( cpys == 3){
			iv.setVisibility(View.VISIBLE);
			iv.setImageDrawable(mContext.getResources().getDrawable(
					R.mipmap.ic_cpys_green_big));
		}else if(cpys== 4){
			iv.setVisibility(View.VISIBLE);
			iv.setImageDrawable(mContext.getResources().getDrawable(
					R.mipmap.ic_cpys_black_big));
		}else if(cpys == 5){
			iv.setVisibility(View.VISIBLE);
			iv.setImageDrawable(mContext.getResources().getDrawable(
					R.mipmap.ic_cpys_white_big));
		}else{
			iv.setVisibility(View.GONE);
		}


	}

	/**
	 * 车辆颜色转换，string，图片
	 *
	 * @param cpys
	 * @param iv
	 * @param tv
	 */
	public static void carInModifyCpys(int cpys, ImageView iv, TextView tv) {

		// Checks codes in a different order from the other plate helpers, but each code maps the
		// same way; 0 and unknown codes fall to blue.
		if (cpys == 5) {
			iv.setImageResource(R.mipmap.ic_cpys_white_big);
			tv.setText("白色车牌");
		} else if (cpys == 2) {
			iv.setImageResource(R.mipmap.ic_cpys_yellow_big);
			tv.setText("黄色车牌");
		} else if (cpys == 1) {
			iv.setImageResource(R.mipmap.ic_cpys_blue_big);
			tv.setText("蓝色车牌");
		} else if (cpys == 4) {
			iv.setImageResource(R.mipmap.ic_cpys_black_big);
			tv.setText("黑色车牌");
		} else if (cpys == 3) {
			iv.setImageResource(R.mipmap.ic_cpys_green_big);
			tv.setText("绿色车牌");
		} else {
			iv.setImageResource(R.mipmap.ic_cpys_blue_big);
			tv.setText("蓝色车牌");
		}
	}


	/**
	 * Reverses changeCpysIntToString for single-character colour names: 白 white gives 5, 黄 yellow
	 * 2, 蓝 blue 1, 黑 black 4, 绿 green 3, anything else 1. A null argument throws
	 * NullPointerException because equals is called on it.
	 */
	public static int changeCpysStringOneToInt(String pp) {


		int cpys = 1;


		if (pp.equals("白")) {
			cpys = 5;
		} else if (pp.equals("黄")) {
			cpys = 2;
		} else if (pp.equals("蓝")) {
			cpys = 1;
		} else if (pp.equals("黑")) {
			cpys = 4;
		} else if (pp.equals("绿")) {
			cpys = 3;
		}

		return cpys;
	}

	/**
	 * 车辆颜色转换，string
	 *
	 * @param cpys
	 * @param tv
	 */
	public static String changeCpysIntToStringAndText(TextView tv, int cpys) {
		// Uses the same colour codes as changeCpysIntToString, so the returned label always
		// matches the plate background set here; 0 and unknown codes are drawn as blue.
		String cpysString;

		// The white plate sets black text, and the blue and black plates set white text. The yellow
		// and green plates keep whatever text colour the TextView already has.
		if (cpys == 0) {
			tv.setBackgroundResource(R.mipmap.ic_plate_blue);
			tv.setTextColor(tv.getResources().getColor(R.color.common_white));
			cpysString = "蓝色";
		} else if (cpys == 1) {
			tv.setBackgroundResource(R.mipmap.ic_plate_blue);
			tv.setTextColor(tv.getResources().getColor(R.color.common_white));
			cpysString = "蓝色";
		} else if (cpys == 2) {
			tv.setBackgroundResource(R.mipmap.ic_plate_yellow);
			cpysString = "黄色";
		} else if (cpys == 3) {
			tv.setBackgroundResource(R.mipmap.ic_plate_green);
			cpysString = "绿色";
		} else if (cpys == 4) {
			tv.setBackgroundResource(R.mipmap.ic_plate_black);
			tv.setTextColor(tv.getResources().getColor(R.color.common_white));
			cpysString = "黑色";
		} else if (cpys == 5) {
			tv.setBackgroundResource(R.mipmap.ic_plate_white);
            tv.setTextColor(tv.getResources().getColor(R.color.common_black));
			cpysString = "白色";
		} else {
			tv.setBackgroundResource(R.mipmap.ic_plate_blue);
			tv.setTextColor(tv.getResources().getColor(R.color.common_white));
			cpysString = "蓝色";
		}

		return cpysString;

	}


	/**
	 * 车辆颜色转换，string
	 *
	 * @param cpys
	 */
	public static String changeCpysIntToString(int cpys) {
		// Code 0 and unknown codes read as blue, the same as 1, matching the background choice in
		// changeCpysIntToStringAndText.
		String cpysString;

		if (cpys == 0) {
			cpysString = "蓝色";
		} else if (cpys == 1) {
			cpysString = "蓝色";
		} else if (cpys == 2) {
			cpysString = "黄色";
		} else if (cpys == 3) {
			cpysString = "绿色";
		} else if (cpys == 4) {
			cpysString = "黑色";
		} else if (cpys == 5) {
			cpysString = "白色";
		} else {
			cpysString = "蓝色";
		}

		return cpysString;

	}



	/**
	 * 按固定长度分段，段与段之间插入制表符
	 */

	public static String str2Format(String text){
		// Cuts after the first 15 characters, then every 10 up to index 165, appending each cut
		// piece plus a tab to s; str1 collects only the characters since the last cut and becomes
		// the tail. A 30-character text gives 15 chars, tab, 10 chars, tab, 5 chars. A text of 15
		// or fewer characters comes back unchanged, and past index 165 no more tabs are added, so
		// a 200-character text ends with a 35-character tail.
		String s = "";
		String str1 = "";

		// A null text throws; an empty one returns "".
		for(int i = 0; i< text.length(); i++){
			if(i == 15){
				s +=  text.substring(0,15)  + '\t';
				str1 = "";
			}else if(i == 25){
				s +=  text.substring(15,25)  + '\t';
				str1 = "";
			}else if(i == 35){
				s +=  text.substring(25,35)  + '\t';
				str1 = "";
			}else if(i == 45){
				s +=  text.substring(35,45)  + '\t';
				str1 = "";
			}else if(i == 55){
				s +=  text.substring(45,55)  + '\t';
				str1 = "";
			}else if(i == 65){
				s +=  text.substring(55,65)  + '\t';
				str1 = "";
			}else if(i == 75){
				s +=  text.substring(65,75)  + '\t';
				str1 = "";
			}else if(i == 85){
				s +=  text.substring(75,85)  + '\t';
				str1 = "";
			}else if(i == 95){
				s +=  text.substring(85,95)  + '\t';
				str1 = "";
			}else if(i == 105){
				s +=  text.substring(95,105)  + '\t';
				str1 = "";
			}else if(i == 115){
				s +=  text.substring(105,115)  + '\t';
				str1 = "";
			}else if(i == 125){
				s +=  text.substring(115,125)  + '\t';
				str1 = "";
			}else if(i == 135){
				s +=  text.substring(125,135)  + '\t';
				str1 = "";
			}else if(i == 145){
				s +=  text.substring(135,145)  + '\t';
				str1 = "";
			}else if(i == 155){
				s +=  text.substring(145,155)  + '\t';
				str1 = "";
			}else if(i == 165){
				s +=  text.substring(155,165)  + '\t';
				str1 = "";
			}
			// Runs after the cut check, so the character at a cut index starts the new tail rather
			// than ending the previous piece.
			str1 = str1 + text.substring(i,i+1);
		}

		return s + str1;
	}



	/**
	 * 按固定长度分段，段与段之间插入制表符
	 * @param text
	 * @return
	 */

	public static String strChargeTimeFormat(String text){
		// Same scheme as str2Format with a 24-character first piece, then 10-character pieces up
		// to index 164: a 40-character text gives 24 chars, tab, 10 chars, tab, 6 chars. Null text
		// throws; empty text or text of up to 24 characters comes back unchanged.
		String s = "";
		String str1 = "";
		for(int i = 0; i< text.length(); i++){
			if(i == 24){
				s +=  text.substring(0,24)  + '\t';
				str1 = "";
			}else if(i == 34){
				s +=  text.substring(24,34)  + '\t';
				str1 = "";
			}else if(i == 44){
				s +=  text.substring(34,44)  + '\t';
				str1 = "";
			}else if(i == 54){
				s +=  text.substring(44,54)  + '\t';
				str1 = "";
			}else if(i == 64){
				s +=  text.substring(54,64)  + '\t';
				str1 = "";
			}else if(i == 74){
				s +=  text.substring(64,74)  + '\t';
				str1 = "";
			}else if(i == 84){
				s +=  text.substring(74,84)  + '\t';
				str1 = "";
			}else if(i == 94){
				s +=  text.substring(84,94)  + '\t';
				str1 = "";
			}else if(i == 104){
				s +=  text.substring(94,104)  + '\t';
				str1 = "";
			}else if(i == 114){
				s +=  text.substring(104,114)  + '\t';
				str1 = "";
			}else if(i == 124){
				s +=  text.substring(114,124)  + '\t';
				str1 = "";
			}else if(i == 134){
				s +=  text.substring(124,134)  + '\t';
				str1 = "";
			}else if(i == 144){
				s +=  text.substring(134,144)  + '\t';
				str1 = "";
			}else if(i == 154){
				s +=  text.substring(144,154)  + '\t';
				str1 = "";
			}else if(i == 164){
				s +=  text.substring(154,164)  + '\t';
				str1 = "";
			}
			str1 = str1 + text.substring(i,i+1);
		}

		return s + str1;
	}





	/**
	 * 支付通道枚举类型转换
	 * */
	public static String converZfqdIntToString(int sfqd){
		// Codes 1 to 14 give channel labels such as cash, balance and ETC; any other code gives
		// the four-letter text "null", not a null reference.
		String s;

		if(sfqd == 1){
			s = "微信";
		}else if(sfqd == 2){
			s = "支付宝";
		}else if(sfqd == 3){
			s = "银联";
		}else if(sfqd == 4){
			s = "翼支付";
		}else if(sfqd == 5){
			s = "余额";
		}else if(sfqd == 6){
			s = "现金";
		}else if(sfqd == 7){
			s = "公交卡";
		}else if(sfqd == 8){
			s = "联合";
		}else if(sfqd == 9){
			s = "月卡";
		}else if(sfqd == 10){
			s = "代金券";
		}else if(sfqd == 11){
			s = "优惠券";
		}else if(sfqd == 12){
			s = "ETC";
		}else if(sfqd == 13){
			s = "招商一网通";
		}else if(sfqd == 14){
			s = "建行聚合支付";
		}else{
			s="null";
		}

		return s;
	}
	
	
	/**
	 * 收费数据来源转换
	 * @param sjlyCode
	 * @return
	 */
	public static String converSjlyintToString(int sjlyCode){
		// 0 is mixed, 1 PDA, 2 camera; any other code returns an empty string.
		String sjly = "";
		switch (sjlyCode) {
		case 0:
			sjly = "混合";
			break;
		case 1:
			sjly = "PDA";
			break;
		case 2:
			sjly = "相机";
			break;

		default:
			break;
		}
		return sjly;
	}

	
	/**入位数据来源转换
	 * @param sjlyCode
	 * @return
	 */
	public static String converrwSjlyintToString(int sjlyCode){
		// Only codes 11, 21, 31, 41 and 61 have labels; any other code, such as 51, returns an
		// empty string.
		String sjly = "";

		switch (sjlyCode) {
		case 11:
			sjly = "主机入位";
			break;
		case 21:
			sjly = "PDA入位";
			break;
		case 31:
			sjly = "云平台入场";
			break;
		case 41:
			sjly = "违法数据入位";
			break;
		case 61:
			sjly = "地磁检测入位";
			break;
		default:
			break;
		}
		return sjly;
	}
	
	
	/**入位车辆状态转换
	 * @param rwqk
	 * @return
	 */
	public static int getRwqkById(int rwqk){
		// Maps the checked radio button's view id to a position-state code: 2 to 5 for the four
		// listed buttons, and 1 (the converRwqkintToString label for normal) for any other id.
		// Codes 6 to 8 are never produced here.
		int modifyRwqk = 1;
		switch (rwqk) {
		case R.id.rb_xiewei:
			modifyRwqk = 2;
			break;
		case R.id.rb_kuawei:
			modifyRwqk = 3;
			break;
		case R.id.rb_cewei:
			modifyRwqk = 4;
			break;
		case R.id.rb_nixiang:
			modifyRwqk = 5;
			break;
		default:
			break;
		}
		return modifyRwqk;
	}
	
	
	/**入位的车辆状态转换
	 * @param rwqk
	 * @return
	 */
	public static String converRwqkintToString(int rwqk){
		// Codes 1 to 8 have labels; any other value, including 0, returns 未知 (unknown).
		String rwqkString = "";
			if (rwqk == 1) {
				rwqkString = "正常";
			} else if (rwqk == 2) {
				rwqkString = "斜位";
			} else if (rwqk == 3) {
				rwqkString = "跨位";
			} else if (rwqk == 4) {
				rwqkString = "侧位";
			} else if(rwqk == 5){
				rwqkString = "逆向";
			} else if(rwqk == 6){
				rwqkString = "反复";
			} else if(rwqk == 7){
				rwqkString = "压线";
			} else if(rwqk == 8){
				rwqkString = "遮挡";
			} else {
				rwqkString = "未知";
			}
		return rwqkString;
		
	}
	
}
