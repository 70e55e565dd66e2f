/*
 * Gathers app-wide constants and mutable shared state as public static fields, with no methods.
 * DEVICE_SN and the two photo paths are computed once, when the class is first loaded, from
 * DeviceUtil.getSerialNumber() and Environment.getExternalStorageDirectory(). Later changes on the
 * device are not picked up. The non-final fields are shared by the whole process with no locking,
 * so a value one screen writes is what every other reader sees until it is overwritten. Several
 * int constants share values, so code that receives a bare int cannot tell which constant it came
 * from.
 */
package com.bravarex.pda.common;

import android.os.Environment;

import com.bravarex.pda.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    /**
     * These start at 0 or null, unlike hphm and hphmbp below, which start as empty strings, so
     * readers must handle null here.
     */
    public static int carIncpys;
    public static int carIncpysbp;
    public static String cphm;
    public static String cphmbp;
    public static int cpys;
    public static int cpysbp;

    //DEVICE_SN:设备的唯一标识
    public static String DEVICE_SN = DeviceUtil.getSerialNumber();

    /**
     * Compile-time constants like these are copied into each class that reads them, so changing a
     * value needs every such class recompiled.
     */
    public static final String APP_TYPE = "1";
    public static final boolean OPEN = true;

    /**
     * Package-style identifier strings; they are plain constants and nothing in this class
     * compares against them.
     */
    public static final String ZZTC = "com.jingyinglutong.zztc_pda";
    public static final String PCTC = "com.jingyinglutong.pctc_pda";
    public static final String XXTX = "com.jingyinglutong.xxtx_pda";
    public static final String HZTC = "com.jingyinglutong.hztc_pda";
    public static final String ZBXX = "com.jingyinglutong.xxtc_pda";
    public static final String ZXHB = "com.jingyinglutong.zxhb_pda";
    public static final String TJ = "com.jingyinglutong.tianjin_pda";
    public static final String DLTC = "com.jingyinglutong.dltc_pda";
    public static final String JGM = "com.jingyinglutong.jgmtc_pda";
    public static final String QINANTIC = "com.jingyinglutong.qinantc_pda";
    public static final String HDBC = "com.jingyinglutong.hdbc_pda";
    public static final String BRAVAREX = "com.jingyinglutong.ttparkmanager";
    public static final String XTTC = "com.jingyinglutong.xttc_pda";
    public static final String NXTC = "com.jingyinglutong.nxtc_pda";
    public static final String PETC = "com.jingyinglutong.petc_pda";
    public static final String QJTC = "com.jingyinglutong.qjtc_pda";
    public static final String WYTC = "com.jingyinglutong.wytc_pda";
    public static final String XCTC = "com.jingyinglutong.xctc_pda";
    public static final String V8_BRAND = "V8";

    public static final String DEFAULT_AUTH_KEY ="";

    //网络超时
    public static final int NET_TIMEOUT = 15;
    /**
     * All three timeouts are 15; the unit is set by whatever code passes them on.
     */
    public static final int NET_READ_TIMEOUT = 15;
    public static final int NET_WRITE_TIMEOUT = 15;

    /**
     * CODE is 0 and CODE_1000 is 1000; what they are compared against lies outside this class.
     */
    public static final int CODE = 0;
    public static final int CODE_1000 = 1000;

    //列表刷新标记
    public static final int COMMON_TAG = 0;
    public static final int REFRESH_TAG = 1;
    public static final int LOADMORE_TAG = 2;
    public static final int JPUSH_REFRESH_TAG = 3;

    /**
     * Two distinct values, 0 and 1, so a boolean-like check against IN_THE_PARK alone also
     * separates the two.
     */
    public static final int IN_THE_PARK = 0;
    public static final int OUT_THE_PARK = 1;

    /**
     * Values repeat in this group: PARKCHARGE and PDA_CHARGE_OR_CODE are both 3, RECOVER and
     * EXIT_LOGIN both 4, LOGIN and OFF_LINE both 5. Two of them can never be case labels in the
     * same switch, because duplicate labels do not compile.
     */
    public static final int PREPAID = 1;
    public static final int SCAN_QRCODE = 2;
    public static final int PARKCHARGE = 3;
    public static final int PDA_CHARGE_OR_CODE = 3;
    public static final int RECOVER = 4;
    public static final int EXIT_LOGIN = 4;
    public static final int LOGIN = 5;
    public static final int OFF_LINE = 5;
    public static final int AUTH_LOGIN = 6;
    public static final int ON_SITE_PAYMENT = 11;
    public static final int CLOSED_PARKING = 13;
    public static final int CAROUT_PDA_QRCODE = 19;
    public static final int XXLX = 22;

    //对象存储类型
    public static final int OSS_ALI = 1;
    /**
     * Together with OSS_ALI these are 1 to 4, one value per storage type.
     */
    public static final int OSS_YDY = 2;
    public static final int OSS_TYY = 3;
    public static final int OSS_BDY = 4;

    //支付方式
    public static final int WXPAY = 1;
    /**
     * The TYPE_ constants form a separate numbering that overlaps this one: TYPE_SCAN_QRCODE is 2
     * like ALIPAY, and TYPE_SAN_USERS_WX_PAY_CODE is 6 like CASHPAY. An int alone does not show
     * which set it belongs to.
     */
    public static final int ALIPAY = 2;
    public static final int CASHPAY = 6;
    public static final int CONSTRUCTIONCOMMERCIALPAY = 14;
    public static final int INDUSTY_PAY = 17;
    public static final int SAN_USERS_WX_PAY_CODE = 20;
    public static final int HUAXIA_PAY = 26;
    public static final int TYPE_SCAN_QRCODE = 2;
    public static final int TYPE_SAN_USERS_WX_PAY_CODE = 6;
    public static final int TYPE_OTHER = 99;

    /**
     * Constant text written as Unicode escapes; the values are fixed at compile time.
     */
    public static final String WX_PAY = "\u5fae\u4fe1\u4e8c\u7ef4\u7801";
    public static final String ALI_PAY = "\u652f\u4ed8\u5b9d\u4e8c\u7ef4\u7801";
    public static final String CASH_PAY = "\u73b0\u91d1";
    public static final String POLYMERIZE_PAY = "\u805a\u5408\u652f\u4ed8\u4e8c\u7ef4\u7801";
    public static final String SAN_USERS_WX_PAY = "\u626b\u5fae\u4fe1\u652f\u4ed8\u7801";
    public static final String CONSTRUCTIONCOMMERCIAL_PAY = "\u5efa\u884c\u652f\u4ed8";
    public static final String ELECTRONIC_PAY = "\u7535\u5b50\u652f\u4ed8";
    public static final String HUAXIABANKPAYMENT = "\u7ebf\u4e0a\u652f\u4ed8";
    public static final String SUPPLEMENTARY_PAYMENT = "\u6253\u5370\u8865\u7f34\u5c0f\u7968";

    /**
     * pda图片读取路径
     */
    public static final String MEMORY_RESULT_PHOTO_PATH = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera/plate";

    /**
     * Built once at class load from the external storage root plus a fixed suffix, so the path
     * does not follow later storage changes.
     */
    public static final String KSLC_RESULT_PHOTO_PATH = Environment.getExternalStorageDirectory().toString() + "/DCIM/kslc/KSLC.png";

    /**
     * pda打印设置
     */
    public static final int CUSTOM_RECEIPT_CARIN_TYPE = 1;
    /**
     * Receipt types run 1 to 3, while the PRINT_ codes below use 1, 2, 7 and 8, so the two sets
     * overlap at 1 and 2.
     */
    public static final int CUSTOM_RECEIPT_PAY_TYPE = 2;
    public static final int CUSTOM_RECEIPT_CAROUT_TYPE = 3;

    public static final int PRINT_CAR_IN = 1;
    public static final int PRINT_CAR_OUT = 2;
    public static final int PRINT_SUPPLEMENTARY_PAYMENT = 7;
    public static final int PRINT_INSPECTION = 8;

    /**
     * V8有无打印机标记
     */
    public static boolean isV8Brand = false;

    /**
     * All these flags start false and are shared process-wide; any code can flip them, and they
     * persist until reset or the process ends.
     */
    public static boolean ABNORMAL_BUTTON_STATUS = false;
    public static boolean IS_USE_ABNORMAL_BUTTON_STATUS = false;
    public static boolean isPrintHappenException = false;
    public static boolean isAgainInitTrace = false;
    public static boolean isTraceOpen = false;

    public static boolean isExit = false;

    //照片集合
    public static Map<String, ArrayList<String>> wtPictures = new HashMap<>();
    /**
     * The lists are created once and shared. Code holding a reference keeps the old list if one of
     * these fields is reassigned, whereas calling clear() empties it for every holder.
     */
    public static ArrayList<String> carInPhotos = new ArrayList<>();
    public static ArrayList<String> carInPhotosbp = new ArrayList<>();
    public static String hphm = ""; //车牌号
    /**
     * Starts at 1, not 0, so a reader that never saw an update gets 1.
     */
    public static int rwqk = 1;//当前任务情况

    /**
     * 备牌
     */
    public static String hphmbp = ""; //车牌号
    public static boolean isStartCarInUseTwoPhoto = false; //入场是否使用2张照片

    /**
     * 蓝牌新能源车入场认证
     */
    public static ArrayList<String> blueLicenseEnergyAuthList = new ArrayList<>();
    /**
     * cpysblueLicense starts at 0, while the two strings next to it start empty rather than null.
     */
    public static int cpysblueLicense;
    public static String hphmblueLicense = ""; //车牌号
    public static String authenType = "";

    //轨迹名称
    public static String trackName = "";

}
