/*
 * Defines string keys and int request codes as public static constants, with no state or
 * behaviour. Every int code here is distinct: 1 to 7, then -2 to -44, -101 to -114 and -1001 to
 * -1011. Any of them can therefore share one switch statement or one result callback without
 * clashing. Values are not declared in numeric order, so a new code must be checked against the
 * whole list before one is picked.
 */
package com.bravarex.pda.common;

public class CodeConfig {

    /*
   通用KEY
  */
    public final static String ID = "id";

    /*
        通用authkey
     */
    public final static String AUTH_KEY = "authkey";

    /**
     * The string keys in this class are all distinct, so values stored under different constants
     * never overwrite each other.
     */
    public final static String GLYBH = "glybh";

    public final static String PHONE_NUM = "phoneNum";

    public static final String DLMC = "dlmc";

    public static final String SELECTED_GARAGE = "selectedGarage";

    //车场编号
    public static final String CCBH = "ccbh";

    //车场ID
    public static final String CCID = "ccid";

    /*
    通用REQUEST_CODE
     */

    public static final int VERSION_REQUEST_CODE = 1;//版本更新

    /**
     * Positive codes 1 to 7 are kept apart from the negative codes below, so both kinds can be
     * checked in the same switch.
     */
    public static final int TRACK_REQUEST_CODE = 2;//轨迹

    public static final int LOCATION_REQUEST_CODE = 3;//定位

    public static final int CAMERA_REQUEST_CODE = 4;//相机

    public static final int LOCAL_REQUEST_CODE = 5;//相册

    public static final int WRITE_REQUEST_CODE = 6;//读写

    public static final int PLATE_ID_REQUEST_CODE = 7;//牌照识别

    /*********************跳转注册码code********************************************/

    public static final int CODE_BERTHMANAGE_BERTHDETAIL = -2;

    /**
     * Codes from -2 down are assigned one step apart; -1 is not used by any constant here.
     */
    public static final int CODE_CAROUT_RESULT = -3;

    public static final int CODE_BERTHDETAIL_CAROUT_PHOTO = -4;

    public static final int CODE_CARIN_MEMORY_RESULT = -5;

    public static final int CODE_CARIN_MODIFY = -6;

    public static final int CODE_BERTH_MODIFY = -7;

    public static final int CODE_OWE_QUERYBY_HPHM_DETAIL = -8;

    public static final int CODE_PARK_QUERYBY_HPHM_DETAIL = -9;

    public static final int CODE_CHARGE_FRAGMENT_DETAIL = -10;

    //停车记录详情

    public static final int CODE_PARK_QUERY_list_DETAIL = -11;

    //欠费查询列表详情

    public static final int CODE_OWE_QUERY_list_DETAIL = -12;

    /**
     * 请求查看图片入口
     */
    public static final int CODE_SEE_THE_PHOTO = -13;

    //快速出场记忆入场核对

    public static final int CODE_QUICK_CAROUT_MEMORY_RESULT = -14;
    //   快速出场核对
    public static final int CODE_QUICK_CAROUT_MODIFY = -15;

    /*
       泊位管理跳转车辆入场
     */

    public static final int CODE_BERTHMANAGE_CARIN = -16;

    public static final int CODE_BERTHMANAGE_COVER_CARIN = -17;

    public static final int CODE_CAROUT_AFTER_INFO = -18;

    public static final int CODE_DETAIL_MONEYDETAIL = -19;

    //跳转覆盖车辆入场记忆入场核对

    public static final int CODE_COVER_CARIN_MEMORY_RESULT = -20;

    //   泊位跳转覆盖车辆入场核对
    public static final int CODE_COVER_CARIN_MODIFY = -21;

    public static final int CODE_CAROUT_CAROUT_RESULT_REP = -22;

    public static final int CODE_COVER_CARIN_MEMORY_RESULT_REP = -23;

    public static final int CODE_CARIN_MEMORY_RESULT_REP = -24;

    public static final int CODE_CARIN_SELECT_TCSC = -25;

    //点检

    /**
     * 点检核对
     */
    public static final int CODE_INSPECTION_RESULT = -26;

    /**
     * 点检出场
     */
    public static final int CODE_INSPECTION_CAROUT = -27;

    public static final int CODE_INSPECTION_MODIFY = -28;

    //违停检查

    /**
     * 拍照车辆信息核对
     */
    public static final int CODE_ILLEGAL_PARKING_RESULT = -29;

    /**
     * 违停信息补全
     */
    public static final int CODE_ILLEGAL_PARKING_MODIFY = -30;

    /**
     * 打印缴费小票
     */
    public static final int CODE_CHARGE_RECORD_TO_PRINT = -31;

    /**
     * 入场
     */
    public static final int CODE_CARIN_MODIFY_USE_TWO_PHOTO = -40;

    /**
     * Declared out of order: -42, -43, -41, then -39, -38, -44 and -35 to -37, with -32 to -34
     * further down. Together they fill -31 to -44 without gaps, so the next free value in this run
     * is -45.
     */
    public static final int CODE_BLUE_NEW_ENERGY_AUTH_PARKING_MODIFY = -42;
    public static final int CODE_BLUE_NEW_ENERGY_AUTH_RESULT_REP = -43;
    public static final int CODE_BLUE_NEW_ENERGY_AUTH_PARKING_RESULT = -41;

    public static final int CODE_ILLEGAL_STOP_REPORT = -39;
    public static final int CODE_ALARM = -38;

    public static final int CODE_COVER_CARIN_MODIFY_USE_TWO_PHOTO = -44;

    public static final int CODE_MESSAGE_TO_BERTH_FRAGMENT = -35;

    public static final int CODE_INVENTORYTASK = -36;

    public static final int CODE_INVENTORYTASK_REGAIN = -37;
    /*
     添加出场拍照信息
     */
    public static final int CODE_ADD_CAR_OUT_IMAGE = -32;
    public static final int CODE_ADD_CAR_OUT_IMAGE_REP = -33;
    public static final int CODE_ADD_CAR_OUT_IMAGE_RESULT = -34;

    /**
     * 支付二维码请求码
     */
    public static final int CODE_ORDER_PAY_WX = -101;
    public static final int CODE_ORDER_PAY_ALI = -102;
    public static final int CODE_ORDER_PAY_CASH = -103;
    public static final int CODE_ORDER_PAY_POLYMERIZE = -104;
    public static final int CODE_ORDER_PAY_SCAN_USERS_WX_PAY = -105;
    /**
     * Each batch code is its single counterpart minus 5: CODE_ORDER_PAY_WX is -101 and
     * CODE_ORDER_PAY_BATCH_WX is -106, ALI -102 gives -107, and so on through -105 to -110.
     */
    public static final int CODE_ORDER_PAY_BATCH_WX = -106;
    public static final int CODE_ORDER_PAY_BATCH_ALI = -107;
    public static final int CODE_ORDER_PAY_BATCH_CASH = -108;
    public static final int CODE_ORDER_PAY_BATCH_POLYMERIZE = -109;
    public static final int CODE_ORDER_PAY_BATCH_SCAN_USERS_WX_PAY = -110;

    //工商业支付
    public static final int INDUSTRIAlLANDCOMMERCIALPAY = -111;
    //建行
    public static final int CONSTRUCTIONCOMMERCIALPAY = -112;
    //华夏银行支付
    public static final int HAUXIABANKPAY = -113;

    /**
     * The pay codes continue the block from -111 to -114. CONSTRUCTIONCOMMERCIALPAY here is -112,
     * while AppConfig has a field of the same name equal to 14, so code using both must qualify
     * them by class.
     */
    public static final int HAUXIABANKPAY_BATCH = -114;

    /*
    推送code
    -1000至-2000
     */
    public static final int JPUSH_SET_ALIAS_BERTH = -1001;//出入场JPUSH设置别名

    /**
     * Each push code sits one below the previous, from -1001 to -1011, inside the range given
     * above.
     */
    public static final int JPUSH_SET_TAGS_BERTH = -1002;//出入场JPUSH设置标签

    public static final int JPUSH_REPLACE_SET_TAGS_BERTH = -1003;

    public static final int JPUSH_DELETE_ALIAS_EXIT = -1004;//退出登录删除别名

    public static final int JPUSH_DELETE_TAGS_EXIT = -1005;//退出登录删除标签

    public static final int JPUSH_DEVICE_CARIN = -1006;//入场设置device参数

    public static final int JPUSH_DEVICE_CAROUT = -1007;//出场设置device参数

    public static final int JPUSH_PAYMENT_SUCCESS = -1008;

    public static final int JPUSH_CAROUT_NOTICE = -1009;

    public static final int JPUSH_XJPZ_NOTICE = -1010;

    /**
     * Uses -1011 from the same block even though its name lacks the JPUSH prefix, so the next free
     * value in this block is -1012.
     */
    public static final int HOME_BERTHMANAGER = -1011;


}
