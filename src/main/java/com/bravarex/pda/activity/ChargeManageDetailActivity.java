/*
 * Shows one parking record and lets the operator settle what is still owed on it. Loading starts
 * when a sticky event that carries the record id arrives. Two requests then run side by side: one
 * fills the detail views and stores the record in resultBean, and the other fills the
 * payment-history list. The pay button opens an ActionSheet of payment titles. Most titles post a
 * sticky event describing the debt and open PaymentActivity, while "现金" goes through a dialog and
 * cashPay. Click handlers read resultBean, so they return early until the record has loaded.
 */
package com.bravarex.pda.activity;

import android.os.RemoteException;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.centerm.smartpos.aidl.printer.AidlPrinter;
import com.centerm.smartpos.aidl.sys.AidlDeviceManager;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.adapter.NoPaymentAdapter;
import com.bravarex.pda.base.BasePrintActivity;
import com.bravarex.pda.bean.BerthDetailBean;
import com.bravarex.pda.bean.ChargeRuleBean;
import com.bravarex.pda.bean.EmptyBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.OrderBean;
import com.bravarex.pda.bean.ParkRecordInfoBean;
import com.bravarex.pda.bean.PayBean;
import com.bravarex.pda.bean.PayRecordBean;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.ActionSheet;
import com.bravarex.pda.customview.DividerItemDecoration;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.dialog.CashPayDialog;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.PayButtonUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends BasePrintActivity, which is why onDeviceConnected is overridden here to fill printDev.
 * It registers itself as the ActionSheet listener, so the payment title the user picks arrives in
 * onOtherButtonClick.
 */
public class ChargeManageDetailActivity extends BasePrintActivity implements ActionSheet.ActionSheetListener {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recycler_pay_record)
    RecyclerView recyclerPayRecord;
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_cwbh)
    TextView tvCwbh;
    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.tv_rwsj)
    TextView tvRwsj;
    @BindView(R.id.tv_lwsj)
    TextView tvLwsj;
    @BindView(R.id.tv_tcsc)
    TextView tvTcsc;
    @BindView(R.id.tv_receivable)
    TextView tvReceivable;
    @BindView(R.id.tv_prepaid)
    TextView tvPrepaid;
    @BindView(R.id.tv_qfje)
    TextView tvQfje;
    @BindView(R.id.tv_hphm)
    TextView tvHphm;
    @BindView(R.id.tv_cpys)
    TextView tvCpys;
    @BindView(R.id.tv_ccmc)
    TextView tvCcmc;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.rl_zfjl)
    RelativeLayout rlZfjl;
    /**
     * Stays null until the record request answers with code 0 and a result. The photo, detail and
     * payment handlers check for null first, but cashPay reads this field directly.
     */
    private ParkRecordInfoBean.ResultBean resultBean;
    /**
     * Rebuilt as a fresh object on every code-0 record response, even when no record came back,
     * and then filled with seven fields copied from resultBean.
     */
    private BerthDetailBean.ResultBean spaceBeanResult;
    /**
     * Created on the first non-empty payment list and reused after that, so later calls don't
     * build another layout manager.
     */
    private LinearLayoutManager manager;
    private String qfje;
    /**
     * Holds the qfbs value from the incoming event, turned into text.
     */
    private String qfbs;
    /**
     * Set from the order-pay response; chargingRules only builds the charge strings when this is
     * non-null and otherwise shows a please-wait toast.
     */
    private String onSitePaymentQrCode;
    private OrderBean selectedGroup;

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_manage_detail;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts in to EventBus registration; loading begins only when the sticky event reaches
        // receiveStickyEvent.
        return true;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("停车记录详情");
    }


    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        // Only CODE_CHARGE_FRAGMENT_DETAIL does anything here; any other sticky code delivered to
        // this activity is ignored.
        switch (event.getCode()) {
            case CodeConfig.CODE_CHARGE_FRAGMENT_DETAIL:
                /**
                 * 注册EventBus时 一部分的Post(-10, xxx)的数据接受
                 */
                EventBusContentBean data = (EventBusContentBean) event.getData();
                // Appending an empty string turns the value into text, whatever type getQfbs
                // returns.
                qfbs = data.getQfbs() + "";
                // Both requests start at once with the same record id and may finish in either
                // order, so neither may depend on the other's result.
                findParkRecordInfo(String.valueOf(data.getJlid()));
                findPaymentRecord(String.valueOf(data.getJlid()));
                break;
            default:
                break;
        }
    }

    /**
     * Sends a body whose "parameter" entry is the object {"id": jlid}. The loading view is shown
     * first and is replaced by content or error when the response arrives.
     */
    private void findParkRecordInfo(String jlid) {
        multipleStatusView.showLoading();
        JSONObject params = new RequestParams().put("id", jlid).getJsonObject();
        RequestBody body = new RequestParams().put("parameter", params).getBody();

        // Runs the call on the IO scheduler and delivers the result on the main thread so views
        // can be touched. bindUntilEvent(DESTROY) drops the callbacks once the activity is
        // destroyed.
        RetrofitManager.getInstance().getDefaultReq().getParkRecordIng(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<ParkRecordInfoBean>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Subscriber<ParkRecordInfoBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShortToast(e.getMessage());
                // The error state covers the whole status view, including the detail content.
                multipleStatusView.showError();
            }

            @Override
            public void onNext(ParkRecordInfoBean parkRecordInfoBean) {
                // Content is shown before the code is checked, so a nonzero code leaves the
                // content view up with a toast.
                multipleStatusView.showContent();
                if (parkRecordInfoBean.getCode() == 0) {
                    resultBean = parkRecordInfoBean.getResult();
                    // The copy is made before the null check below, so on an empty result it stays
                    // a bare object.
                    spaceBeanResult = new BerthDetailBean.ResultBean();
                    if (resultBean != null) {
                        spaceBeanResult.setCcbh(resultBean.getCcbh());
                        spaceBeanResult.setCwbh(resultBean.getCwbh());
                        spaceBeanResult.setCpys(resultBean.getCpys());
                        spaceBeanResult.setHphm(resultBean.getHphm());
                        spaceBeanResult.setQkje(resultBean.getQkje());
                        spaceBeanResult.setRwsj(resultBean.getRwsj());
                        spaceBeanResult.setId(resultBean.getId());
                    }
                    // Without a record there is nothing to show in the views below.
                    if (resultBean == null) {
                        return;
                    }
                    // The title changes from its fixed text to the plate number once a record is
                    // shown.
                    tvCommonTitle.setText(resultBean.getHphm());
                    tvHphm.setText(resultBean.getHphm());
                    tvCpys.setText(CommonUtil.changeCpysIntToString(resultBean.getCpys()));
                    //停车场名称
                    tvCcmc.setText(resultBean.getCcmc());
                    //泊位编号
                    tvCwbh.setText("泊位编号：" + resultBean.getCwbh());
                    //订单编号
                    tvDdbh.setText("订单编号：" + resultBean.getDdbh());
                    //入位时间
                    tvRwsj.setText(TimeFormatConverUtil.stampToDate(resultBean.getRwsj()));
                    //离位时间
                    tvLwsj.setText(TimeFormatConverUtil.stampToDate(resultBean.getLwsj()));
                    //停车时长
                    tvTcsc.setText(TimeFormatConverUtil.secondToTime(resultBean.getTcsc()));
                    //应收
                    tvReceivable.setText(MoneyConverUtil.convertFentoYuan(resultBean.getDdje()));
                    //已预付
                    tvPrepaid.setText(MoneyConverUtil.convertFentoYuan(resultBean.getZfje()));
                    //欠费
                    tvQfje.setText(MoneyConverUtil.convertFentoYuan(resultBean.getQkje()));
                    if (resultBean.getQkje() == 0) {
                        btnPay.setVisibility(View.GONE);
                    } else {
                        btnPay.setVisibility(View.VISIBLE);
                    }
                    btnPay.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showShortToast(parkRecordInfoBean.getMessage());
                }
            }
        });
    }

    /**
     * Uses the same {"parameter": {"id": jlid}} body as the record request but does not show the
     * loading view. Its failure still switches the shared status view to error and hides the
     * record details.
     */
    private void findPaymentRecord(String jlid) {
        JSONObject params = new RequestParams().put("id", jlid).getJsonObject();
        RequestBody body = new RequestParams().put("parameter", params).getBody();

        RetrofitManager.getInstance().getDefaultReq().findPaymentRecord(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<PayRecordBean>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Subscriber<PayRecordBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShortToast(e.getMessage());
                multipleStatusView.showError();
            }

            @Override
            public void onNext(PayRecordBean payRecordBean) {
                if (payRecordBean.getCode() == 0) {
                    // A successful code hands the list to setPayRecordAdapter, which ignores an
                    // empty list.
                    setPayRecordAdapter(payRecordBean.getResult());
                } else {
                    ToastUtil.showShortToast(payRecordBean.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.iv_common_back, R.id.tv_photo, R.id.tv_detail, R.id.btn_pay})
    public void onViewClicked(View view) {
        // Clicks that AntiShakeUtil rejects are dropped before any branch runs.
        if (AntiShakeUtil.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_common_back:
                // Finishes the activity through ActivityStack, so the stack's own bookkeeping is
                // kept in step.
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.tv_photo:
                // Before the record loads there is no id to pass on, so the tap does nothing.
                if (resultBean == null) {
                    return;
                }
                // The payload is one comma-joined string: a leading 1, then the record id, then
                // rwsj. For id 42 and rwsj 123456 it is "1,42,123456". The sticky event is posted
                // before the activity starts, so the new screen can read it once it registers.
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_SEE_THE_PHOTO, 1 + "," + resultBean.getId() + "," + resultBean.getRwsj()));
                startActivityByIntent(PhotosVideoActivity.class);
                break;
            case R.id.tv_detail:
                if (resultBean == null) {
                    return;
                }
                // Only the record id is passed; ParkChargeDetailActivity receives it through the
                // sticky event posted just before it starts.
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_DETAIL_MONEYDETAIL, resultBean.getId()));
                startActivityByIntent(ParkChargeDetailActivity.class);
                break;
            case R.id.btn_pay:
                //弹出支付列表
                if ("￥0.00".equals(tvQfje.getText().toString().trim())) {
                    ToastUtil.showLongToast("0元订单，无需支付");
                    return;
                }
                // The button titles come from PayButtonUtil.getButton(). Each must match a case
                // label in onOtherButtonClick exactly, or selecting it does nothing.
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(PayButtonUtil.getButton())
                        .setCancelableOnTouchOutside(true)
                        .setListener(this).show();
                break;
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Chooses a branch by exact title text. Most branches fill an EventBusContentBean with the
     * record id, rwsj as text, a zfqd value, zfzt 3 and qkje. They then post it under a
     * branch-specific event code and open PaymentActivity.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, String title) {
        // Returns early if the record hasn't loaded, because every branch reads resultBean or, for
        // cash, leads to cashPay, which does.
        if (resultBean == null) {
            return;
        }
        EventBusContentBean eventBusContentBean = new EventBusContentBean();
        switch (title) {
            // "微信二维码" and "扫微信支付码" both send zfqd 1, so PaymentActivity can tell them apart only
            // by the event code.
            case "微信二维码":
                eventBusContentBean.setJlid(resultBean.getId());
                eventBusContentBean.setRwsj(resultBean.getRwsj() + "");
                eventBusContentBean.setZfqd(1);
                eventBusContentBean.setZfzt(3);
                eventBusContentBean.setQkje(resultBean.getQkje());
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_ORDER_PAY_WX, eventBusContentBean));
                startActivityByIntent(PaymentActivity.class);
                break;
            // Same fields as the WeChat QR branch, but with zfqd 2 and the CODE_ORDER_PAY_ALI
            // event code.
            case "支付宝二维码":
                eventBusContentBean.setJlid(resultBean.getId());
                eventBusContentBean.setRwsj(resultBean.getRwsj() + "");
                eventBusContentBean.setZfqd(2);
                eventBusContentBean.setZfzt(3);
                eventBusContentBean.setQkje(resultBean.getQkje());
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_ORDER_PAY_ALI, eventBusContentBean));
                startActivityByIntent(PaymentActivity.class);
                break;
            case "扫微信支付码":
                eventBusContentBean.setJlid(resultBean.getId());
                eventBusContentBean.setRwsj(resultBean.getRwsj() + "");
                eventBusContentBean.setZfqd(1);
                eventBusContentBean.setZfzt(3);
                eventBusContentBean.setQkje(resultBean.getQkje());
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_ORDER_PAY_SCAN_USERS_WX_PAY, eventBusContentBean));
                startActivityByIntent(PaymentActivity.class);
                break;
            // Also sends zfqd 1 but adds hphm and cpys, which the plain WeChat branches don't
            // include.
            case "聚合支付二维码":
                eventBusContentBean.setJlid(resultBean.getId());
                eventBusContentBean.setRwsj(resultBean.getRwsj() + "");
                eventBusContentBean.setZfqd(1);
                eventBusContentBean.setZfzt(3);
                eventBusContentBean.setQkje(resultBean.getQkje());
                eventBusContentBean.setHphm(resultBean.getHphm());
                eventBusContentBean.setCpys(resultBean.getCpys());
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_ORDER_PAY_POLYMERIZE, eventBusContentBean));
                startActivityByIntent(PaymentActivity.class);
                break;
            // Carries plate number and colour like the aggregate branch, with its own zfqd value
            // and the CONSTRUCTIONCOMMERCIALPAY code.
            case "建行支付":
                eventBusContentBean.setJlid(resultBean.getId());
                eventBusContentBean.setRwsj(resultBean.getRwsj() + "");
                eventBusContentBean.setZfqd(14);
                eventBusContentBean.setZfzt(3);
                eventBusContentBean.setQkje(resultBean.getQkje());
                eventBusContentBean.setHphm(resultBean.getHphm());
                eventBusContentBean.setCpys(resultBean.getCpys());
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CONSTRUCTIONCOMMERCIALPAY, eventBusContentBean));
                startActivityByIntent(PaymentActivity.class);
                break;
            case "电子支付":
                eventBusContentBean.setJlid(resultBean.getId());
                eventBusContentBean.setRwsj(resultBean.getRwsj() + "");
                eventBusContentBean.setZfqd(17);
                eventBusContentBean.setZfzt(3);
                eventBusContentBean.setQkje(resultBean.getQkje());
                // This branch posts a literal event code instead of a CodeConfig constant, so a
                // receiver has to match the same literal.
                EventBusUtil.sendStickyEvent(new MessageEvent<>(-111, eventBusContentBean));
                startActivityByIntent(PaymentActivity.class);
                break;
            case "现金":
                // No event is posted here; the cash event is built later by cashPay, with zfqd 6.
                new CashPayDialog(this).show(getSupportFragmentManager(), "cashPay");
                break;
            case "线上支付":
                eventBusContentBean.setJlid(resultBean.getId());
                eventBusContentBean.setRwsj(resultBean.getRwsj() + "");
                eventBusContentBean.setZfqd(26);
                eventBusContentBean.setZfzt(3);
                eventBusContentBean.setQkje(resultBean.getQkje());
                // Like the electronic-payment branch, this uses a literal event code (-113) with
                // zfqd 26.
                EventBusUtil.sendStickyEvent(new MessageEvent<>(-113, eventBusContentBean));
                startActivityByIntent(PaymentActivity.class);
                break;
            case "打印补缴小票":
                break;
        }
    }

    private void getBJXP(EventBusContentBean eventBusContentBean) {
        findOrderPay(eventBusContentBean.getJlid(), eventBusContentBean.getRwsj(), eventBusContentBean.getZfqd(), 19,
                eventBusContentBean.getZfzt(), 2);
    }


    /**
     * Builds a nested body: "parameter" holds zfqd, zffs, zfzt, tradeType, a dataSource of "1" and
     * a one-item recordList. For jlid 42 and rwsj "123456", recordList is
     * [{"ddid":42,"rwsj":"123456"}].
     */
    private void findOrderPay(long jlid, String rwsj, int zfqd, int zffs, int zfzt, int tradeType) {
        JSONObject record = new RequestParams().put("ddid", jlid).put("rwsj", rwsj).getJsonObject();
        JSONArray recordList = new JSONArray().put(record);
        JSONObject recordJson = new RequestParams()
                .put("zfqd", zfqd)
                .put("zffs", zffs)
                .put("zfzt", zfzt)
                .put("tradeType", tradeType)
                .put("dataSource", "1")
                .put("recordList", recordList)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", recordJson).getBody();
        RetrofitManager.getInstance().getDefaultReq().parkOrderPay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PayBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        // Only a code-0 reply with a non-null result stores the result and moves
                        // on to chargingRules, using the loaded record's ccbh, cwbh, cpys, hphm
                        // and rwsj.
                        if (payBean.getCode() == 0) {
                            if (payBean.getResult() != null) {
                                onSitePaymentQrCode = payBean.getResult();
                                chargingRules(resultBean.getCcbh(), resultBean.getCwbh(), resultBean.getCpys(), resultBean.getHphm(), resultBean.getRwsj());
                            }
                        } else {
                            ToastUtil.showShortToast(payBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the five record fields inside "parameter" to the charging-rules call; the reply is
     * handled on the main thread and dropped after destroy.
     */
    private void chargingRules(String ccbh, String cwbh, int cpys, String hphm, int rwsj) {
        JSONObject recordJson = new RequestParams()
                .put("ccbh", ccbh)
                .put("cwbh", cwbh)
                .put("cpys", cpys)
                .put("hphm", hphm)
                .put("rwsj", rwsj)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", recordJson).getBody();
        RetrofitManager.getInstance().getDefaultReq().chargingRules(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ChargeRuleBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ChargeRuleBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ChargeRuleBean chargeRuleBean) {
                        String jfje = new DecimalFormat("#.00").format(Double.parseDouble(qfje) / 100.0);
                        if (chargeRuleBean.getCode() == 0) {
                            ChargeRuleBean.ResultBean result = chargeRuleBean.getResult();
                            // Nothing happens for a nonzero code or a null result; the toast
                            // appears only when rules arrived before onSitePaymentQrCode was set.
                            if (result != null) {
                                if (onSitePaymentQrCode != null) {
                                    String sfbz = "";
                                    // Each optional rule field falls back to an empty string when
                                    // absent; sfsjd also passes through strChargeTimeFormat.
                                    if (result.getSfbz() != null) {
                                        sfbz = result.getSfbz();
                                    }
                                    String sfsjd = "";
                                    if (result.getSfsjd() != null) {
                                        sfsjd = CommonUtil.strChargeTimeFormat(result.getSfsjd());
                                    }
                                    String jfqs = "";
                                    if (result.getJfqs() != null) {
                                        jfqs = result.getJfqs();
                                    }
                                } else {
                                    ToastUtil.showShortToast("正在加载支付二维码，请稍等");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sends type 7 with the record id, plate and colour. It is not bound to the activity
     * lifecycle, and its callbacks touch no views.
     */
    private void pdaOperation(String hphm, int cpys, long ddid) {
        JSONObject recordJson = new RequestParams()
                .put("type", 7)
                .put("recordId", ddid)
                .put("hphm", hphm)
                .put("cpys", cpys)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", recordJson).getBody();
        RetrofitManager.getInstance().getDefaultReq().pdaOperation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmptyBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(EmptyBean emptyBean) {
                    }
                });
    }

    /**
     * Public entry point for the cash path. It reads resultBean without a null check, so it must
     * run only after the record has loaded. The dialog that leads here is opened only after
     * onOtherButtonClick's null check.
     */
    public void cashPay() {
        EventBusContentBean eventBusContentBean = new EventBusContentBean();
        eventBusContentBean.setJlid(resultBean.getId());
        eventBusContentBean.setRwsj(resultBean.getRwsj() + "");
        // Cash uses zfqd 6 and CODE_ORDER_PAY_CASH, with the same other fields as the QR branches.
        eventBusContentBean.setZfqd(6);
        eventBusContentBean.setZfzt(3);
        eventBusContentBean.setQkje(resultBean.getQkje());
        EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_ORDER_PAY_CASH, eventBusContentBean));
        startActivityByIntent(PaymentActivity.class);
    }

    /**
     * An empty list returns before the list or its header are made visible, so a record with no
     * payments shows no history section.
     */
    private void setPayRecordAdapter(List<PayRecordBean.ResultBean> result) {
        if (result.size() <= 0) {
            return;
        }
        if (manager == null) {
            manager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }

            };

        }

        // Both the list and its surrounding section are revealed only once there is at least one
        // entry.
        recyclerPayRecord.setVisibility(View.VISIBLE);
        rlZfjl.setVisibility(View.VISIBLE);
        //设置RecyclerView 布局
        recyclerPayRecord.setNestedScrollingEnabled(false);
        // setHasFixedSize tells RecyclerView that adapter changes won't resize the list itself,
        // which saves layout passes.
        recyclerPayRecord.setHasFixedSize(true);
        recyclerPayRecord.setLayoutManager(manager);
        //设置Item增加、移除动画
        recyclerPayRecord.setItemAnimator(new DefaultItemAnimator());
        //设置Adapter
        NoPaymentAdapter adapter = new NoPaymentAdapter(mContext, result);
        recyclerPayRecord.setAdapter(adapter);
        //设置分隔线
        recyclerPayRecord.addItemDecoration(new DividerItemDecoration(mContext, 1));
        // Inflating with a null parent means the header's root layout attributes are not applied
        // against any container.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_pay_record_header, null);
        adapter.setHeader(headView);
    }

    /**
     * Called with the device manager once the base class has connected. It fetches the printer
     * through a fixed device id and wraps it with AidlPrinter.Stub.asInterface.
     */
    @Override
    public void onDeviceConnected(AidlDeviceManager deviceManager) {
        // 初始化打印机对象
        try {
            printDev = AidlPrinter.Stub
                    .asInterface(deviceManager.getDevice(8195));
        } catch (RemoteException e) {
            // On RemoteException the stack trace is printed and printDev keeps whatever value it
            // had before.
            e.printStackTrace();
        }
    }


}
