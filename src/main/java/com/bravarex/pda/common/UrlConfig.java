/*
 * Central table of relative request paths for a backend service, grouped by feature under the
 * Chinese section comments. Most constants prefix a path with the private URL value, so
 * "login/passwordLogin" becomes "onet-pda/login/passwordLogin". ON_SITE_PAYMENT is the only
 * constant without that prefix. It ends in "?" after a "#", so anything appended to it lands in
 * the URL fragment, which browsers do not send to the server. closedPayMentUrl is the only
 * non-final field, so every caller shares it and any of them may reassign it at runtime.
 */
package com.bravarex.pda.common;

/**
 * Holds only static fields and no methods, so callers read paths as UrlConfig.NAME without
 * creating an instance.
 */
public class UrlConfig {
    /**
     * Each final field built from this prefix is a compile-time constant, so Java copies its text
     * into the calling classes; after changing the prefix, callers must be recompiled or they keep
     * the old path.
     */
    private final static String URL = "onet-pda/";
    /**
     * 登录
     */
    public static final String PASSWORD_LOGIN = URL + "login/passwordLogin";
    public static final String AUTHKEY_LOGIN = URL + "login/authKeyLogin";
    public static final String UPDATE_PASSWORD = URL + "pdaUser/updatePassword";
    /**
     * Shares the "login/" segment with the two login paths above, whereas UPDATE_PASSWORD resolves
     * under "pdaUser/".
     */
    public static final String LOG_OUT = URL + "login/logout";

    /**
     * 首页
     */
    public static final String CHECK_ABNORMAL_BUTTON_STATUS = URL + "index/checkAbnormalButtonStatus";

    /**
     * 打卡
     */
    public static final String FIND_PDA_WORD_DAY = URL + "pdaUserWorkDay/findPdaWordDay";
    /**
     * Same "pdaUserWorkDay/" segment as FIND_PDA_WORD_DAY, with "Garage" appended to the last path
     * part.
     */
    public static final String FIND_PDA_WORD_DAY_GARAGE = URL + "pdaUserWorkDay/findPdaWordDayGarage";
    public static final String SIGNIN = URL + "pdaUserWorkDay/addPdaUserSignIn";
    public static final String SIGNOUT = URL + "pdaUserWorkDay/addPdaUserSignBack";
    public static final String WORD_STATUS = URL + "pdaUserWorkDay/getPdaWordStatus";

    /**
     * Resolves to "onet-pda/pdaUserWorkDay/checkPdaWorkDay", a different endpoint from WORD_STATUS
     * although both sit under the same segment.
     */
    public static final String CHECK_WORD_STATUS = URL + "pdaUserWorkDay/checkPdaWorkDay";

    /**
     * 消息
     */
    public static final String FIND_MESSAGE_INFO_PAGE = URL + "messagePdaUserInfo/findMessagePdaUserInfoPage";
    public static final String FIND_MESSAGE_INFO_NUM = URL + "messagePdaUserInfo/getMessagePdaUserInfoNumber";

    /**
     * 版本升级
     */
    public static final String UPDATE_VERSION = URL + "setting/getSysVersion";

    //系统参数
    public static final String FIND_SETTING = URL + "sysParam/findBySbm";

    /**
     * log传输
     */
    public static final String LOG_FILE_UPLOAD = URL + "pdaUpload/message";

    /**
     * 代缴费
     */
    public static final String FIND_HPHM_PARKING_ORDER = URL + "parkingOrder/findGarageParkingOrderPage";
    public static final String FIND_HPHM_PARKING_ORDER_ARREARS = URL + "parkingOrderArrears/findHphmParkingOrderArrearsList";
    /**
     * Shares the "parkingOrderArrears/" segment with the path above but ends in an Info method
     * instead of a List method.
     */
    public static final String GET_HPHM_ORDER_ARREARS_INFO = URL + "parkingOrderArrears/getHphmParkingOrderArrearsInfo";

    public static final String GET_PARK_RECORD_INFO = URL + "parkRecordHistory/getParkRecordInfo";

    public static final String FIND_GARAGE = URL + "pdaBasics/findGarage";
    public static final String FIND_SPACE = URL + "pdaBasics/findSpace";
    public static final String FIND_PAYMENT_RECORD_HISTORY = URL + "paymentRecord/findPaymentRecordHistory";
    public static final String FIND_ORDER_BY_RECORD_ID = URL + "paymentRecord/getOrderByRecordId";
    /**
     * Both car-out variants here resolve under "onet-pda/pdaDevice/", as do CAR_OUT and
     * GET_ABANDONMENT below, differing only in the last segment.
     */
    public static final String QUICK_CAR_OUT = URL + "pdaDevice/carOutQuick";
    public static final String INSPECTION_CAR_OUT = URL + "pdaDevice/carOutPatrol";
    public static final String INSPECTION_RECORD_SUBMIT = URL + "parkingInspectLog/uploadInspectLog";
    public static final String GET_INSPECTION_REMOTE_RECORD = URL + "parkingInspectLog/findByRecordId";


    /**
     * Resolves to "onet-pda/inspect/insertRecord", not to the "parkingInspectLog/uploadInspectLog"
     * path of INSPECTION_RECORD_SUBMIT, so the two constants are not interchangeable.
     */
    public static final String SUBMIT_INSPECTION_RECORD = URL + "inspect/insertRecord";
    public static final String PDA_OPERATION = URL + "inform/pdaOperation";


    /**
     * Both inventory paths, and SUBMIT_INVENTORY_TASK below, share the "parkingGarageCheck/"
     * segment.
     */
    public static final String FIND_INVENTORY_TASK = URL + "parkingGarageCheck/findPendingTask";
    public static final String FIND_INVENTORY_TASK_DETAIL_LIST = URL + "parkingGarageCheck/findCheckDetailByPage";

    //盘点
    public static final String SUBMIT_INVENTORY_TASK = URL + "parkingGarageCheck/checkStart";


    /**
     * 停车
     */
    public static final String CAR_IN = URL + "pdaDevice/carIn";
    public static final String GET_PARKING_RECORD_BY_HPHM = URL + "parkRecord/getParkingRecordByHphm";
    public static final String GET_MORE_PARK_RECORD_INFO = URL + "parkRecord/getParkingRecordInfoList";
    public static final String CAR_OUT = URL + "pdaDevice/carOut";
    public static final String UPDATE_CARIN = URL + "pdaDevice/updateCarIn";
    public static final String GET_PARKED_MEDIAS = URL + "parkRecordLog/findParkedMedias";
    public static final String GET_PARKRING_MEDIAS = URL + "parkRecordLog/findParkingMedias";
    public static final String GET_ABANDONMENT = URL + "pdaDevice/discardCarOut";
    public static final String GET_PARKING_ALLOW_MERGE = URL + "pdaDevice/getAllowMerge";
    public static final String ALLOW_MERGE_CAR_IN = URL + "pdaDevice/cancelCarOut";

    public static final String GET_PARKING_RECORD_INFO = URL + "parkRecord/getParkingRecordInfo";
    public static final String GET_PARK_RECORD_HISTORY_IMAGE = URL + "parkRecordLog/getParkRecordHistoryImage";
    /**
     * Written as a full literal rather than URL plus a path. Its value equals
     * "onet-pda/parkRecordLog/getParkRecordImage", but it will not follow an edit to the prefix
     * constant.
     */
    public static final String GET_PARKRECORD_IMAGE="onet-pda/parkRecordLog/getParkRecordImage";
    public static final String GET_CUSTOM_RECEIPT = URL + "pdaReceipt/getReceiptInfo";
    public static final String GET_CUSTOM_CAROUT_RECEIPT = URL + "pdaReceipt/getCarOutReceiptInfo";

    /**
     * These four paths share the "pdaUserWork/" segment, as do FIND_PAY_DETAIL, PARKING_RECORD and
     * RECOVER_INFO further down.
     */
    public static final String GET_UPDATE_COUNT = URL + "pdaUserWork/getUpdateCount";
    public static final String GET_PRINT_TODAY_DATA_NUM = URL + "pdaUserWork/queryPrintTimes";
    public static final String ADD_PRINT_TODAY_DATA_NUM = URL + "pdaUserWork/increasePrintTimes";
    public static final String PAY_INFO = URL + "pdaUserWork/getPayInfo";

    /**
     * 缴费
     */
    public static final String FIND_PAY_DETAIL = URL + "pdaUserWork/findPayDetail";
    public static final String GET_ACTION_RECORD_BY_ADMIN_ID = URL + "pdaActionRecord/getPdaActionRecordByAdminId";
    public static final String FIND_PAY_MENT_RECORD = URL + "paymentRecord/findPaymentRecord";
    public static final String FIND_ORDER_BY_ORDERID_ID = URL + "paymentRecord/getLastPayRecordId";
    public static final String FIND_PARKING_ORDER_MONEY = URL + "parkingOrderMoney/findParkingOrderMoney";

    //停车记录
    public static final String PARKING_RECORD = URL + "pdaUserWork/getParkingRecord";
    //回收情况
    public static final String RECOVER_INFO = URL + "pdaUserWork/getRecoverInfo";

    //根据车牌号查询 最近一次在场订单
    public static final String GET_PARKING_ORDER_ING = URL + "parkingOrder/getParkingOrderIng";
    //借款缴费
    public static final String FIND_ADVANCE_CHARGE = URL + "advanceCharge/findAdvanceCharge";
    /**
     * Same "advanceCharge/" segment as FIND_ADVANCE_CHARGE, ending in getAdvanceChargeOrder.
     */
    public static final String ADVANCE_CHARGE_ORDER = URL + "advanceCharge/getAdvanceChargeOrder";

    //任务推送
    public static final String SAVE_PDA_ALARM = URL + "pdaAlarm/savePdaAlarm";
    //现场缴费
    public static final String ON_SITE_PAYMENT = "codeH5/#/check?";

    /**
     * 定制缴费界面
     */
    public static String closedPayMentUrl = "";


    public static final String ACTION_RECORD_RECAR_IN = URL + "pdaActionRecord/carInAgain";
    public static final String FIND_PARK_RECORD_BY_HPHM = URL + "parkRecordHistory/findHphmParkingOrderPage";


    public static final String ADD_CAR_OUT_IMAGE = URL + "pdaActionRecord/additionalCarOutImage";

    //pda聚合支付
    public static final String AUTH_CODE_PAY = URL + "parkOrderPay/authCodePay";
    public static final String PARK_ORDER_PAY = URL + "parkOrderPay/getParkOrderPay";

    //pda推送入场订单
    public static final String SAVE_PUSH_RECORD = URL + "pdaPushRecord/batchSavePdaPushRecord";
    public static final String GET_VALIDLICENSE = URL + "specialVehicle/findValidLicense";
    //小停二维码
    public static final String XT_ORDER_QRCODE = URL + "parkingOrder/inParkingOrderQrCode";
    /**
     * Nests one level deeper than its neighbor, giving "onet-pda/parkOrderPay/xft/getOrderQrCode"
     * under the same "parkOrderPay/" segment as the payment paths above.
     */
    public static final String XFT_ORDER_QRCODE = URL + "parkOrderPay/xft/getOrderQrCode";

    //根据车场获取提成百分比
    public static final String GET_GARAGE_CHARGE_RATE = URL + "es/record/order/getGarageChargeRate";

    //计费规则url
    public static final String CHARGING_RULES = URL + "chargeStandard/getChargeStandard";
    /**
     * Alternative to CHARGING_RULES under the same "chargeStandard/" segment, ending in
     * getChargeRule rather than getChargeStandard.
     */
    public static final String NEW_CHARGING_RULES = URL + "chargeStandard/getChargeRule";
    /**
     * Batch counterpart of PARK_ORDER_PAY, with both under "parkOrderPay/". GET_GARAGE_CHARGE_RATE
     * and PDA_CHARGE_STATISTICS below share a deeper "es/record/order/" segment.
     */
    public static final String PARK_ORDER_PAY_BATCH = URL + "parkOrderPay/getParkOrderPayBatch";

    //车辆资质认证接口
    public static final String SAVEAUTHENTICATION = URL + "licensePlateVehic/saveAuthentication";

    //pda统计页面请求接口
    public static final String PDA_CHARGE_STATISTICS=URL+"es/record/order/getPdaChargeForStatistical";
}
