/*
 * Declares the PDA app's HTTP endpoints as a Retrofit interface. Each method maps to one POST
 * under the "onet-pda/" path prefix. Most methods take the JSON body that RequestParams.getBody()
 * builds; a few send no body at all. Each returns an RxJava 1 Observable of a response bean, which
 * the Retrofit converter fills from the reply. Methods typed JsonElement leave the parsing to the
 * caller. uploadLogFile is the one multipart call: it sends a single file part built by
 * RequestParams.getUploadBody. getClosedParkingPayment takes its full address per call through
 * @Url instead of a fixed path.
 */
package com.bravarex.pda.http;

import com.google.gson.JsonElement;
import com.bravarex.pda.bean.AdvanceChargeBean;
import com.bravarex.pda.bean.AdvanceChargeOrderBean;
import com.bravarex.pda.bean.AttendanceBean;
import com.bravarex.pda.bean.BerthDetailBean;
import com.bravarex.pda.bean.BerthMoreDetailBean;
import com.bravarex.pda.bean.CarInBean;
import com.bravarex.pda.bean.CarOutBean;
import com.bravarex.pda.bean.CarOutNoticeBean;
import com.bravarex.pda.bean.ChargeRecordBean;
import com.bravarex.pda.bean.ChargeRecordOrderBean;
import com.bravarex.pda.bean.ChargeRecordOrderByOrderBean;
import com.bravarex.pda.bean.ChargeRuleBean;
import com.bravarex.pda.bean.ClosedParkPayBean;
import com.bravarex.pda.bean.CommonBean;
import com.bravarex.pda.bean.CustomCarOutReceiptBean;
import com.bravarex.pda.bean.CustomReceiptBean;
import com.bravarex.pda.bean.EmptyBean;
import com.bravarex.pda.bean.GarageBean;
import com.bravarex.pda.bean.InspectionRemoteDataBean;
import com.bravarex.pda.bean.JpushMessageBean;
import com.bravarex.pda.bean.LoginBean;
import com.bravarex.pda.bean.MessageBean;
import com.bravarex.pda.bean.MessageNumBean;
import com.bravarex.pda.bean.ModifyCarInBean;
import com.bravarex.pda.bean.ModifyPassWordBean;
import com.bravarex.pda.bean.MoneyDetailBean;
import com.bravarex.pda.bean.OrderAllowMergeBean;
import com.bravarex.pda.bean.OweOrderBean;
import com.bravarex.pda.bean.OweQueryBean;
import com.bravarex.pda.bean.ParkQueryBean;
import com.bravarex.pda.bean.ParkRecordInfoBean;
import com.bravarex.pda.bean.ParkingOrderBean;
import com.bravarex.pda.bean.ParkingRecordBean;
import com.bravarex.pda.bean.PayBean;
import com.bravarex.pda.bean.PayInfoBean;
import com.bravarex.pda.bean.PayInfoNewBean;
import com.bravarex.pda.bean.PayRecordBean;
import com.bravarex.pda.bean.PhotoVideoBean;
import com.bravarex.pda.bean.PhotosBean;
import com.bravarex.pda.bean.PrintTodayDataNumBean;
import com.bravarex.pda.bean.RecordByHphmBean;
import com.bravarex.pda.bean.RecoverPayInfoBean;
import com.bravarex.pda.bean.SettingBean;
import com.bravarex.pda.bean.SignBean;
import com.bravarex.pda.bean.SpaceBean;
import com.bravarex.pda.bean.ValidLicenseBean;
import com.bravarex.pda.bean.VersionUpdateBean;
import com.bravarex.pda.bean.WorkDayParkListBean;
import com.bravarex.pda.bean.WorkStatusBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    /**
     * 登陆
     */
    @POST("onet-pda/login/passwordLogin")
    Observable<LoginBean> login(@Body RequestBody params);

    /**
     * 安全退出
     */
    @POST("onet-pda/login/logout")
    Observable<EmptyBean> logOut();

    /**
     * 自动登陆
     */
    @POST("onet-pda/login/authKeyLogin")
    Observable<LoginBean> autoLogin(@Body RequestBody params);

    /*🔟========首页扫描===========*/
    /**
     * 车辆再次入场
     */
    @POST("onet-pda/pdaActionRecord/carInAgain")
    Observable<CarInBean> actionRecordCarIn(@Body RequestBody params);


    /*2️======扫描车场===========*/
    /**
     * 扫描获取空位
     */
    @POST("onet-pda/pdaBasics/findSpace")
    Observable<SpaceBean> findSpace(@Body RequestBody params);

    /**
     * 确定停车(点击扫描获取的空位)
     */
    @POST("onet-pda/pdaDevice/carIn")
    Observable<CarInBean> carIn(@Body RequestBody params);

    /**
     * 取消取车
     */
    @POST("onet-pda/pdaDevice/cancelCarOut")
    Observable<CarInBean> allowMergeCarIn(@Body RequestBody params);


    /*3️=======车辆照片、视频===========*/
    /**
     * 根据停车ID获取视频信息
     */

    @POST("onet-pda/parkRecordLog/findParkingMedias")
    Observable<PhotoVideoBean> getParkingMedias(@Body RequestBody params);
    /*4️======停车记录、停车记录详情===========*/
    /**
     * 根据车牌号获取停车记录信息
     */
    @POST("onet-pda/parkRecord/getParkingRecordByHphm")
    Observable<RecordByHphmBean> getParkingByHphm(@Body RequestBody params);

    /**
     * 根据停车ID获取停车信息
     */
    @POST("onet-pda/parkRecord/getParkingRecordInfo")
    Observable<BerthDetailBean> getParkingRecordInfo(@Body RequestBody params);


    /*5️=====取车、查询入场记录、位管记录、代收记录、计费规则=======*/
    /**
     * 获取停车账单
     */
    @POST("onet-pda/parkOrderPay/getParkOrderPay")
    Observable<PayBean> parkOrderPay(@Body RequestBody params);

    /**
     * 垫付取车
     */
    @POST("onet-pda/pdaDevice/carOut")
    Observable<CarOutBean> carOut(@Body RequestBody params);

    /**
     * 补录取车
     */
    @POST("onet-pda/pdaActionRecord/additionalCarOutImage")
    Observable<CarOutBean> addCarOutImage(@Body RequestBody params);

    /**
     * 放弃取车
     */
    @POST("onet-pda/pdaDevice/discardCarOut")
    Observable<PayBean> parkAbandonment(@Body RequestBody params);

    /**
     * 获取当前车牌未支付订单(批量支付)
     */
    @POST("onet-pda/parkOrderPay/getParkOrderPayBatch")
    Observable<PayBean> parkOrderPayBatch(@Body RequestBody params);

    /**
     * 获取多条停车记录信息
     */
    @POST("onet-pda/parkRecord/getParkingRecordInfoList")
    Observable<BerthMoreDetailBean> parkRecordgetMoreParkRecordInfoList(@Body RequestBody params);

    /**
     * 计费规则
     */
    @POST("onet-pda/chargeStandard/getChargeStandard")
    Observable<ChargeRuleBean> chargingRules(@Body RequestBody params);


    /**
     * 新--计费规则
     */
    @POST("onet-pda/chargeStandard/getChargeRule")
    Observable<ChargeRuleBean> newChargingRules(@Body RequestBody params);

    /**
     * 定时停车场闭场，取车
     */
    @POST
    Observable<ClosedParkPayBean> getClosedParkingPayment(@Url String url,@Body RequestBody params);

    /*9️===========修改密码===========*/
    /**
     * 修改密码
     */
    @POST("onet-pda/pdaUser/updatePassword")
    Observable<ModifyPassWordBean> updatePassWord(@Body RequestBody params);


    /**
     * 补录特殊车辆上传
     */
    @POST("onet-pda/licensePlateVehic/saveAuthentication")
    Observable<JsonElement> saveAuthentication(@Body RequestBody params);



    /**
     * 微信扫描获取二维码
     */
    @POST("onet-pda/parkingOrder/inParkingOrderQrCode")
    Observable<PayBean> OrderQrCode(@Body RequestBody params);


    /**
     * 微信扫描获取支付状态
     */
    @POST("onet-pda/parkOrderPay/authCodePay")
    Observable<PayBean> authCodePay(@Body RequestBody params);


    /**
     * 巡检取车
     */
    @POST("onet-pda/pdaDevice/carOutPatrol")
    Observable<CarOutBean> InspectionCarOut(@Body RequestBody params);

    /**
     * 快速取车
     */
    @POST("onet-pda/pdaDevice/carOutQuick")
    Observable<CarOutBean> quickCarOut(@Body RequestBody params);

    /**
     * 获取报警配置
     */
    @POST("onet-pda/sysParam/findBySbm")
    Observable<SettingBean> findSetting(@Body RequestBody params);

// 获取考勤信息集合

    @POST("onet-pda/pdaUserWorkDay/findPdaWordDay")
    Observable<AttendanceBean> findPdaWordDay(@Body RequestBody params);


//     上传日志文件

    @Multipart
    @POST("onet-pda/pdaUpload/message")
    Observable<SignBean> uploadLogFile(@Part MultipartBody.Part file);

    //     上班签到
    @POST("onet-pda/pdaUserWorkDay/addPdaUserSignIn")
    Observable<SignBean> signIn(@Body RequestBody params);

    //     下班签退
    @POST("onet-pda/pdaUserWorkDay/addPdaUserSignBack")
    Observable<SignBean> signOut(@Body RequestBody params);

    //     获取考勤状态
    @POST("onet-pda/pdaUserWorkDay/getPdaWordStatus")
    Observable<WorkStatusBean> wordStatus(@Body RequestBody params);


    //     查询后台操作集合
    @POST("onet-pda/inform/pdaOperation")
    Observable<EmptyBean> pdaOperation(@Body RequestBody params);

    //     获取当日停车记录
    @POST("onet-pda/pdaUserWork/getParkingRecord")
    Observable<ParkingRecordBean> ParkingRecord();

    //     获取当日支付记录
    @POST("onet-pda/pdaUserWork/findPayDetail")
    Observable<ChargeRecordBean> findPayDetail(@Body RequestBody params);

    //     根据记录ID获取停车订单和支付记录
    @POST("onet-pda/paymentRecord/getOrderByRecordId")
    Observable<ChargeRecordOrderBean> findOrderByRecordId(@Body RequestBody params);

    //     获取最近一次支付记录ID
    @POST("onet-pda/paymentRecord/getLastPayRecordId")
    Observable<ChargeRecordOrderByOrderBean> getLastPayRecordId(@Body RequestBody params);

    //     根据车牌号获取欠费订单
    @POST("onet-pda/parkingOrderArrears/findHphmParkingOrderArrearsList")
    Observable<OweQueryBean> findHphmParkOrderArrears(@Body RequestBody params);

    //     根据订单信息编号查询补缴的费用详细
    @POST("onet-pda/parkingOrderArrears/getHphmParkingOrderArrearsInfo")
    Observable<OweOrderBean> getHphmOrderArrearsInfo(@Body RequestBody params);

    //     通过车牌号查询当前正在使用的订单
    @POST("onet-pda/parkingOrder/findGarageParkingOrderPage")
    Observable<ParkingOrderBean> findHphmParkingOrder(@Body RequestBody params);

    //     通过车牌号查询当前停车历史以及延误费用
    @POST("onet-pda/parkRecordHistory/findHphmParkingOrderPage")
    Observable<ParkQueryBean> findParkRecordByHphm(@Body RequestBody params);

    //     查询停车记录流水以及车场图片信息
    @POST("onet-pda/parkRecordHistory/getParkRecordInfo")
    Observable<ParkRecordInfoBean> getParkRecordInfo(@Body RequestBody params);

    //     查询当前停车记录车场图片信息
    @POST("onet-pda/parkingOrder/getParkingOrderIng")
    Observable<ParkRecordInfoBean> getParkRecordIng(@Body RequestBody params);

    //     查询历史记录在场内视频或照片信息
    @POST("onet-pda/parkRecordLog/findParkedMedias")
    Observable<PhotoVideoBean> getParkedMedias(@Body RequestBody params);

    //     获取停车记录图片信息
    @POST("onet-pda/parkRecordLog/getParkRecordImage")
    Observable<PhotosBean> getParkRecordImage(@Body RequestBody params);

    //     获取历史停车记录图片信息
    @POST("onet-pda/parkRecordLog/getParkRecordHistoryImage")
    Observable<PhotosBean> getParkRecordHistoryImage(@Body RequestBody params);

    //     查询订单金额明细
    @POST("onet-pda/parkingOrderMoney/findParkingOrderMoney")
    Observable<MoneyDetailBean> findParkingOrderMoney(@Body RequestBody params);

    //     查询历史支付记录
    @POST("onet-pda/paymentRecord/findPaymentRecordHistory")
    Observable<ChargeRecordBean> findPaymentRecordHistory(@Body RequestBody params);

    //     获取今日打印小票数量
    @POST("onet-pda/pdaUserWork/queryPrintTimes")
    Observable<PrintTodayDataNumBean> getPrintNum();

    //     今日|累计打印次数加1
    @POST("onet-pda/pdaUserWork/increasePrintTimes")
    Observable<JsonElement> addPrintNum();

    //     获取自定义出场打印参数
    @POST("onet-pda/pdaReceipt/getCarOutReceiptInfo")
    Observable<CustomCarOutReceiptBean> getCustomCarOutReceipt(@Body RequestBody params);

    //     获取自定义打印参数
    @POST("onet-pda/pdaReceipt/getReceiptInfo")
    Observable<CustomReceiptBean> getCustomReceipt(@Body RequestBody params);

    //     查询可离场订单信息并合并
    @POST("onet-pda/pdaDevice/getAllowMerge")
    Observable<OrderAllowMergeBean> getAllowMerge(@Body RequestBody params);

    //     检查异常按钮状态
    @POST("onet-pda/index/checkAbnormalButtonStatus")
    Observable<WorkStatusBean> checkAbnormalButtonStatus(@Body RequestBody params);

    //     上传巡检记录
    @POST("onet-pda/parkingInspectLog/uploadInspectLog")
    Observable<JsonElement> submitInspectionRecord(@Body RequestBody params);

    //     提交盘库
    @POST("onet-pda/parkingGarageCheck/checkStart")
    Observable<JsonElement> submitInventory(@Body RequestBody params);

    //     获取出场提醒
    @POST("onet-pda/pdaActionRecord/getPdaActionRecordByAdminId")
    Observable<CarOutNoticeBean> getActionRecordByAdminId();

    //     检查考勤状态
    @POST("onet-pda/pdaUserWorkDay/checkPdaWorkDay")
    Observable<WorkStatusBean> checkWordStatus(@Body RequestBody params);

    //     获取未处理盘库任务
    @POST("onet-pda/parkingGarageCheck/findPendingTask")
    Observable<JsonElement> findInventoryTask(@Body RequestBody params);

    //     获取盘库列表
    @POST("onet-pda/parkingGarageCheck/findCheckDetailByPage")
    Observable<JsonElement> findInventoryDetailByPage(@Body RequestBody params);

    //     修改入场信息
    @POST("onet-pda/pdaDevice/updateCarIn")
    Observable<ModifyCarInBean> updateCarIn(@Body RequestBody params);

    //     检查版本更新
    @POST("onet-pda/setting/getSysVersion")
    Observable<VersionUpdateBean> updateVersion(@Body RequestBody params);

    //     上传推送记录
    @POST("onet-pda/pdaPushRecord/batchSavePdaPushRecord")
    Observable<JpushMessageBean> savePushRecord(@Body RequestBody params);

    //     获取推送列表
    @POST("onet-pda/messagePdaUserInfo/findMessagePdaUserInfoPage")
    Observable<MessageBean> findMessageInfoPage(@Body RequestBody params);

    //     获取未读信息数量
    @POST("onet-pda/messagePdaUserInfo/getMessagePdaUserInfoNumber")
    Observable<MessageNumBean> findMessageInfoNum(@Body RequestBody params);

    //     查询闸机收费记录
    @POST("onet-pda/paymentRecord/findPaymentRecord")
    Observable<PayRecordBean> findPaymentRecord(@Body RequestBody params);

    //     根据记录ID查询巡检记录
    @POST("onet-pda/parkingInspectLog/findByRecordId")
    Observable<InspectionRemoteDataBean> getIsSpectionCaroutUseRemoteImage(@Body RequestBody params);

    //     查询预收费
    @POST("onet-pda/advanceCharge/findAdvanceCharge")
    Observable<AdvanceChargeBean> findAdvanceCharge(@Body RequestBody params);

    //     获取预收费停车订单
    @POST("onet-pda/advanceCharge/getAdvanceChargeOrder")
    Observable<AdvanceChargeOrderBean> advanceChargeOrder(@Body RequestBody params);

    //     查询特殊车辆有效牌照
    @POST("onet-pda/specialVehicle/findValidLicense")
    Observable<ValidLicenseBean> findValidLicense(@Body RequestBody params);

    //     获取微信支付单号
    @POST("onet-pda/parkOrderPay/xft/getOrderQrCode")
    Observable<PayBean> xftOrderQrCode(@Body RequestBody params);

    //     收费统计
    @POST("onet-pda/es/record/order/getPdaChargeForStatistical")
    Observable<PayInfoNewBean> pdaChargeStatistics();

    //     获取车场收费率
    @POST("onet-pda/es/record/order/getGarageChargeRate")
    Observable<PayInfoNewBean> getGarageChargeRate(@Body RequestBody params);

    //     获取收费信息
    @POST("onet-pda/pdaUserWork/getPayInfo")
    Observable<PayInfoBean> PayInfo(@Body RequestBody params);

    //     获取追缴收费信息
    @POST("onet-pda/pdaUserWork/getRecoverInfo")
    Observable<RecoverPayInfoBean> RecoverPayInfo();

    //     获取更新数量
    @POST("onet-pda/pdaUserWork/getUpdateCount")
    Observable<CommonBean> getUpdateCount();

    /**
     * 主页-获取停车场列表
     */
    @POST("onet-pda/pdaBasics/findGarage")
    Observable<GarageBean> findGarage();

    /**
     * 主页-考勤车场列表
     */
    @POST("onet-pda/pdaUserWorkDay/findPdaWordDayGarage")
    Observable<WorkDayParkListBean> findParkList(@Body RequestBody params);

    /**
     * 上传报警
     */
    @POST("onet-pda/pdaAlarm/savePdaAlarm")
    Observable<WorkStatusBean> savePdaAlarm(@Body RequestBody params);


}
