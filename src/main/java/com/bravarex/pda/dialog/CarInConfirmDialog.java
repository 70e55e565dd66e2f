/*
 * Shows the confirmation of a car taking a parking space, prints a slip for it and lets the
 * operator go on to payment. When initData runs, it fills the labels from the CarInBean given to
 * the constructor, builds three text layouts of the same slip, and starts a lookup of unpaid
 * orders for the plate. Each server call wraps its fields in a JSON object under the key
 * "parameter", runs on the io scheduler and returns to the main thread, where its callback only
 * writes fields of this dialog or shows a toast. Pressing print asks for a payment QR code and
 * prints once it arrives, using the arrears values stored by then. Pay hands the record to another
 * screen through a sticky event.
 */
package com.bravarex.pda.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrador.print.jx.impl.PrintImpl;
import com.bravarex.pda.R;
import com.bravarex.pda.activity.CarInSelectorTcscActivity;
import com.bravarex.pda.base.BaseDialogV4;
import com.bravarex.pda.base.BasePrintActivity;
import com.bravarex.pda.bean.CarInBean;
import com.bravarex.pda.bean.ChargeRuleBean;
import com.bravarex.pda.bean.CustomReceiptBean;
import com.bravarex.pda.bean.EmptyBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.OweOrderBean;
import com.bravarex.pda.bean.PayBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.printcontent.WyTcPrintTextContent;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.ReceiptCustomPrintUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every exit (close, pay, back key) finishes the host activity through ActivityStack instead of
 * only dismissing the dialog, so the dialog and its screen go away together.
 */
public class CarInConfirmDialog extends BaseDialogV4 {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_glygh)
    TextView tvGlygh;
    @BindView(R.id.tv_hphm)
    TextView tvHphm;
    @BindView(R.id.tv_cpys)
    TextView tvCpys;
    @BindView(R.id.tv_ccmc)
    TextView tvCcmc;
    @BindView(R.id.tv_cwbh)
    TextView tvCwbh;
    @BindView(R.id.tv_cwzy)
    TextView tvCwzy;
    @BindView(R.id.tv_rwsj)
    TextView tvRwsj;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.btn_print)
    Button btnPrint;
    @BindView(R.id.btn_pay)
    Button btnPay;
    Unbinder unbinder;

    /**
     * Arrears count and amount from getHphmOrderArrearsInfo; -1 means that lookup has not
     * succeeded, and -1 is then what the printed slip receives.
     */
    private int qfbs = -1;
    private int qfje = -1;
    /**
     * Filled by newChargingRules only when the server sends a non-null number, so it stays empty
     * otherwise.
     */
    private String phoneNumber = "";
    private CarInBean.ResultBean carInBean;
    private Activity context;
    /**
     * Stays null until OrderQrCode or xftOrderQrCode gets a success response; chargingRules tests
     * it for null to decide whether to show the wait message.
     */
    private String onSitePaymentQrCode;//现场支付二维码
    private String urovoPrintMessage;
    private String urovoPrintMessageXT;
    /**
     * Replaced by the start-pay time from newChargingRules; it is an Integer, so a null from the
     * server is stored as null rather than 0.
     */
    private Integer startPayTime = 0;
    private PrintImpl sPrinterImpl;
    private String fx60PrintMessage;

    /**
     * The activity is kept because OrderQrCode casts it to BasePrintActivity to reach its printer
     * and callback, so it must be one for printing to work.
     */
    public CarInConfirmDialog(Activity context, CarInBean.ResultBean carInBean, PrintImpl printImpl) {
        this.carInBean = carInBean;
        this.context = context;
        sPrinterImpl = printImpl;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // Date and entry time both come from getRwsj, so the two labels always show the same
        // stamp. After the print texts are built, initData starts the arrears lookup, so qfbs and
        // qfje are set asynchronously and may still be -1 when the operator presses print.
        tvDate.setText(TimeFormatConverUtil.stampToDate((carInBean.getRwsj())));
        tvGlygh.setText(SPUtil.getStringData("glybh", "-1"));
        tvHphm.setText(carInBean.getHphm());
        tvCpys.setText(CommonUtil.changeCpysIntToString((carInBean.getCpys())));
        tvCcmc.setText(carInBean.getCcmc());
        tvCwbh.setText(carInBean.getCwbh());
        tvCwzy.setText(CommonUtil.converRwqkintToString((carInBean.getRwqk())));
        tvRwsj.setText(TimeFormatConverUtil.stampToDate((carInBean.getRwsj())));

        // Plain slip text; its header, date, operator number, plate, colour, car park, space,
        // occupancy and entry time match the labels set above.
        urovoPrintMessage = " -----------车辆入位确认单-----------\n\n" +
                "\n" +
                "日期：" + TimeFormatConverUtil.stampToDate((carInBean.getRwsj())) + "\n" +
                "管理员工号：" + SPUtil.getStringData("glybh", "-1") + "\n" +
                "车牌号码：" + carInBean.getHphm() + "\n" +
                "车牌颜色：" + CommonUtil.changeCpysIntToString((carInBean.getCpys())) + "\n" +
                "\n" +
                "停车场：" + carInBean.getCcmc() + "\n" +
                "车位编号：" + carInBean.getCwbh() + "\n" +
                "车位占用：" + CommonUtil.converRwqkintToString((carInBean.getRwqk())) + "\n" +
                "\n" +
                "进场时间：" + TimeFormatConverUtil.stampToDate((carInBean.getRwsj())) + "\n";
        // Same content as urovoPrintMessage, but the last time line is labelled differently and a
        // service phone line and numbered customer tips are added after a divider.
        urovoPrintMessageXT = " -----------车辆入位确认单-----------\n\n" +
                "\n" +
                "日期：" + TimeFormatConverUtil.stampToDate((carInBean.getRwsj())) + "\n" +
                "管理员工号：" + SPUtil.getStringData("glybh", "-1") + "\n" +
                "车牌号码：" + carInBean.getHphm() + "\n" +
                "车牌颜色：" + CommonUtil.changeCpysIntToString((carInBean.getCpys())) + "\n" +
                "\n" +
                "停车场：" + carInBean.getCcmc() + "\n" +
                "车位编号：" + carInBean.getCwbh() + "\n" +
                "车位占用：" + CommonUtil.converRwqkintToString((carInBean.getRwqk())) + "\n" +
                "\n" +
                "入场时间：" + TimeFormatConverUtil.stampToDate((carInBean.getRwsj())) + "\n" +
                "-------------------------------\n" +
                "服务电话：5550100\n\n" +
                "\t\t\t\t\t\t\t温馨提示\n" +
                "1.请使用微信或支付宝扫码支付\n" +
                "2.支付前请您认真核对车牌号码等信息\n" +
                "3.请您按照车位箭头导向文明停车\n" +
                "4.本车场只提供车位服务,不负责车辆及车内物品的保管\n" +
                "5.停车计费时间为7:30-18:30";
        // Same fields as urovoPrintMessage with a shorter dashed header line, which gives a
        // narrower first line.
        fx60PrintMessage = " --------车辆入位确认单--------\n\n" +
                "\n" +
                "日期：" + TimeFormatConverUtil.stampToDate((carInBean.getRwsj())) + "\n" +
                "管理员工号：" + SPUtil.getStringData("glybh", "-1") + "\n" +
                "车牌号码：" + carInBean.getHphm() + "\n" +
                "车牌颜色：" + CommonUtil.changeCpysIntToString((carInBean.getCpys())) + "\n" +
                "\n" +
                "停车场：" + carInBean.getCcmc() + "\n" +
                "车位编号：" + carInBean.getCwbh() + "\n" +
                "车位占用：" + CommonUtil.converRwqkintToString((carInBean.getRwqk())) + "\n" +
                "\n" +
                "进场时间：" + TimeFormatConverUtil.stampToDate((carInBean.getRwsj())) + "\n";


        //查询车牌号下欠费车辆信息
        getHphmOrderArrearsInfo(carInBean.getHphm(), carInBean.getCpys());
    }

    @Override
    protected void initOnStart() {

    }

    @Override
    protected int getStyleTheme() {
        return 0;
    }

    @Override
    protected void config(Dialog dialog) {
        // With setCancelable(false), touching outside does not dismiss the dialog. Only the
        // buttons and the key listener below can end it.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it, so the default dialog cancel never
                // runs. The host activity is finished instead; any other key returns false and
                // keeps its usual handling.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        ActivityStack.getInstance().finishActivity(getActivity());
                        return true;
                }
                return false;
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can clear the view fields bound here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_carin_confirm;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateView never bound any views.
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick({R.id.btn_close, R.id.btn_print, R.id.btn_pay})
    public void onViewClicked(View v) {
        // AntiShakeUtil drops repeated taps on the same view, so one tap cannot fire two QR
        // requests or open the payment screen twice.
        if (AntiShakeUtil.isInvalidClick(v))
            return;

        switch (v.getId()) {
            case R.id.btn_close:
                ActivityStack.getInstance().finishActivity(getActivity());
                break;
            case R.id.btn_print:
                // The QR request and the operator report run in parallel with no order between
                // them; the report is sent even if the QR request later fails.
                OrderQrCode(carInBean.getId(), null, null, null);

                //管理员入场上报
                pdaOperation(carInBean.getHphm(), carInBean.getCpys(), carInBean.getId());
                break;
            case R.id.btn_pay:
                // A sticky event is used so CarInSelectorTcscActivity can still receive the record
                // if it registers after the post. This activity is finished right after starting
                // the new one.
                EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_CARIN_SELECT_TCSC, carInBean));
                Intent intent = new Intent(getActivity(), CarInSelectorTcscActivity.class);
                startActivity(intent);
                ActivityStack.getInstance().finishActivity(getActivity());
                break;
        }
    }


    private void getCustomPrintReceipt() {
        // Asks for a custom receipt layout for this parking record and operator; the type constant
        // picks the car-in receipt kind.
        JSONObject json = new RequestParams()
                .put("parkingId", String.valueOf(carInBean.getId()) )
                .put("pdaUserId", SPUtil.getStringData("id", "-1"))
                .put("type",  AppConfig.CUSTOM_RECEIPT_CARIN_TYPE)
                .getJsonObject();
        RequestBody parameter = new RequestParams()
                .put("parameter", json)
                .getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .getCustomReceipt(parameter)
                .subscribeOn(Schedulers.io()) //声明被观察者在io线程执行
                .observeOn(AndroidSchedulers.mainThread())//声明观察者在ui线程执行
                .subscribe(new Subscriber<CustomReceiptBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(CustomReceiptBean message) {
                        // Only code 0 is printed, through the printer object from the PrintImpl
                        // passed to the constructor; any other code shows the server message.
                        if (message.getCode() == 0) {
                            new ReceiptCustomPrintUtil(context, sPrinterImpl.getPrinter()).printReceiptCustom(message);
                        } else {
                            ToastUtil.showShortToast(message.getMessage());
                        }
                    }
                });

    }


    //微信支付二维码
    private void xftOrderQrCode(long orderId, String hphm, String ccbh, int cpys) {
        // Integer.parseInt on the stored operator id gives -1 when the id is missing, because of
        // the default; a stored value that is not an integer throws NumberFormatException before
        // any request is sent.
        JSONObject json = new RequestParams()
                .put("orderId", orderId)
                .put("zffs", 11)
                .put("ccbh", ccbh)
                .put("zfzt", 1)
                .put("cjlx", 1)
                .put("cjid", Integer.parseInt(SPUtil.getStringData("id", "-1")))
                .put("hphm", hphm)
                .put("cpys", cpys)
                .put("dataSource", "1")
                .getJsonObject();
        RequestBody parameter = new RequestParams()
                .put("parameter", json)
                .getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .xftOrderQrCode(parameter)
                .subscribeOn(Schedulers.io()) //声明被观察者在io线程执行
                .observeOn(AndroidSchedulers.mainThread())//声明观察者在ui线程执行
                .subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PayBean message) {
                        // On success, only the QR string is stored, with no printing; compare
                        // OrderQrCode, which prints right away.
                        if (message.getCode() == 0) {
                            onSitePaymentQrCode = message.getResult();
                        } else {
                            ToastUtil.showShortToast(message.getMessage());
                        }
                    }
                });

    }

    //现场支付二维码，取得后打印入位确认单
    private void OrderQrCode(long id, String sfbz, String sfsjd, String jfqs) {
        // Only the record id and the operator id are sent; the three String parameters do not
        // reach the request.
        JSONObject json = new RequestParams()
                .put("id", id)
                .put("czyhid", SPUtil.getStringData("id", "-1"))
                .getJsonObject();
        RequestBody parameter = new RequestParams()
                .put("parameter", json)
                .getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .OrderQrCode(parameter)
                .subscribeOn(Schedulers.io()) //声明被观察者在io线程执行
                .observeOn(AndroidSchedulers.mainThread())//声明观察者在ui线程执行
                .subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PayBean message) {
                        // Three outcomes: a non-zero code shows the server message; code 0 with a
                        // null result shows the wait message and prints nothing; code 0 with a
                        // result prints.
                        if (message.getCode() == 0) {
                            onSitePaymentQrCode = message.getResult();
                            if (null != onSitePaymentQrCode) {//获取二维码后打印
                                // The slip is printed with the arrears values held at this moment
                                // (for example qfbs = 2 and qfje = 500 if the lookup has finished,
                                // or -1 and -1 if it has not), together with the QR string and the
                                // host activity's printer and callback.
                                WyTcPrintTextContent.printCarInContent(context, carInBean, null, null, null, qfbs, qfje, onSitePaymentQrCode, ((BasePrintActivity) context).printDev, ((BasePrintActivity) context).callback);
                            } else {
                                ToastUtil.showShortToast("正在加载支付二维码，请稍等");
                            }
                        } else {
                            ToastUtil.showShortToast(message.getMessage());
                        }
                    }
                });

    }


    //上报PDA管理员入场操作
    private void pdaOperation(String hphm, int cpys, long recordId) {
        // Type 1 with the record id tells the server that the operator has entered this car at the
        // space.
        JSONObject json = new RequestParams()
                .put("type",  1)
                .put("recordId", recordId) // 管理员入场记录id
                .put("hphm", hphm)    //车牌号
                .put("cpys", cpys)//车牌颜色
                .getJsonObject();
        RequestBody parameter = new RequestParams()
                .put("parameter", json)
                .getBody();
        // The report is fire-and-forget: both its result and its errors are ignored, so the
        // operator never sees whether it went through.
        RetrofitManager.getInstance().getDefaultReq()
                .pdaOperation(parameter)
                .subscribeOn(Schedulers.io()) //声明被观察者在io线程执行
                .observeOn(AndroidSchedulers.mainThread())//声明观察者在ui线程执行
                .subscribe(new Subscriber<EmptyBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // No toast here, unlike the other requests, so a failed report gives no sign
                    // on screen.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(EmptyBean message) {

                    }
                });
    }

    //计费规则
    private void chargingRules(String ccbh, String cwbh, int cpys, String hphm, int timeStrap) {
        // The car park, space, plate colour, plate and entry stamp are sent; rwsj is an int, so
        // the stamp must fit in 32 bits.
        JSONObject json = new RequestParams()
                .put("ccbh", ccbh)
                .put("cwbh", cwbh)
                .put("cpys", cpys)
                .put("hphm", hphm)
                .put("rwsj", timeStrap)
                .getJsonObject();
        RequestBody parameter = new RequestParams()
                .put("parameter", json)
                .getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .chargingRules(parameter)
                .subscribeOn(Schedulers.io()) //声明被观察者在io线程执行
                .observeOn(AndroidSchedulers.mainThread())//声明观察者在ui线程执行
                .subscribe(new Subscriber<ChargeRuleBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ChargeRuleBean message) {
                        // The rule content is not read. A successful non-null result only triggers
                        // the wait message when no QR code has been loaded yet; a failure code is
                        // ignored without a toast.
                        if (message.getCode() == 0) {
                            ChargeRuleBean.ResultBean result = message.getResult();
                            if (result != null) {
                                // Without a QR code yet, the operator sees the wait message.
                                if (null == onSitePaymentQrCode) {
                                    ToastUtil.showShortToast("正在加载支付二维码，请稍等");
                                }
                            }
                        }
                    }
                });
    }

    //新计费规则
    private void newChargingRules(String ccbh, String cwbh, int clzl, int rwsj) {
        // Unlike chargingRules, this request sends a vehicle type (clzl) and no plate number or
        // plate colour.
        JSONObject json = new RequestParams()
                .put("ccbh", ccbh)
                .put("clzl", clzl)
                .put("cwbh", cwbh)
                .put("rwsj", rwsj)
                .getJsonObject();
        RequestBody parameter = new RequestParams()
                .put("parameter", json)
                .getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .newChargingRules(parameter)
                .subscribeOn(Schedulers.io()) //声明被观察者在io线程执行
                .observeOn(AndroidSchedulers.mainThread())//声明观察者在ui线程执行
                .subscribe(new Subscriber<ChargeRuleBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ChargeRuleBean message) {
                        if (message.getCode() == 0) {
                            ChargeRuleBean.ResultBean result = message.getResult();
                            if (result != null) {
                                // A null phone number keeps the earlier value, so phoneNumber
                                // holds the last non-null value sent by the server, or stays
                                // empty.
                                if (result.getPhoneNumber() != null) {
                                    phoneNumber = result.getPhoneNumber();
                                }
                                // Non-zero codes and null results change nothing here and show no
                                // message.
                                startPayTime = result.getStartPayTime();
                            }
                        }
                    }
                });
    }


    /**
     * Looks up unpaid orders by plate number and colour, so the same plate with a different colour
     * counts as a different vehicle.
     */
    private void getHphmOrderArrearsInfo(String hphm, int cpys) {
        JSONObject json = new RequestParams()
                .put("hphm", hphm)
                .put("cpys", cpys)
                .getJsonObject();
        RequestBody parameter = new RequestParams()
                .put("parameter", json)
                .getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .getHphmOrderArrearsInfo(parameter)
                .subscribeOn(Schedulers.io()) //声明被观察者在io线程执行
                .observeOn(AndroidSchedulers.mainThread())//声明观察者在ui线程执行
                .subscribe(new Subscriber<OweOrderBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(OweOrderBean message) {
                        if (message.getCode() == 0) {
                            // Count and amount are copied as the server gives them. A printed slip
                            // picks them up only if this response arrives before the QR response
                            // in OrderQrCode.
                            qfbs = message.getResult().getQkbs();  //欠费笔数
                            qfje = message.getResult().getQkje();  //欠费金额
                        } else {
                            ToastUtil.showShortToast(message.getMessage());
                        }
                    }
                });

    }

}
