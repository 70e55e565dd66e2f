/*
 * Lets an operator pick a prepaid parking duration for one parking record, shows the amount owed
 * for it, and hands payment off to PaymentActivity. A sticky event supplies the record, which
 * drives a request for the duration options. Once the options load, the first one is selected and
 * a second request quotes it; each tap on another option requests a new quote. The latest
 * successful quote is kept in orderBeanResult, and every payment path builds its payload from it.
 * Network calls run on the io scheduler, deliver on the main thread and stop when the activity is
 * destroyed.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.adapter.YfscGridViewAdapter;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.AdvanceChargeBean;
import com.bravarex.pda.bean.AdvanceChargeOrderBean;
import com.bravarex.pda.bean.BerthDetailBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.ActionSheet;
import com.bravarex.pda.customview.ExpandableGridView;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.dialog.CashPayDialog;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.PayButtonUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the listener for its own payment ActionSheet and for taps on the duration grid.
 */
public class CarInSelectorTcscActivity extends BaseActivity implements ActionSheet.ActionSheetListener, AdapterView.OnItemClickListener {

    ImageView ivCommonBack;
    TextView tvCommonTitle;
    ExpandableGridView gvSelectTcsc;
    TextView tvYfje;
    Button btnPay;
    MultipleStatusView multipleStatusView;
    /**
     * Record id copied from the sticky event; every quote request sends it as id.
     */
    private long jlid;
    private YfscGridViewAdapter adapter;
    /**
     * The same list is handed to the adapter, so a grid position indexes it directly.
     */
    private List<AdvanceChargeBean.ResultBean> durationOptions;
    /**
     * Stays null until a quote succeeds and is replaced by each later success; every payment
     * branch and cashPay read it.
     */
    private AdvanceChargeOrderBean.ResultBean orderBeanResult;

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_carin_selector_tcsc;
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("停车预付费");
        gvSelectTcsc.setOnItemClickListener(this);
    }

    /**
     * Left empty because the data arrives through receiveStickyEvent instead.
     */
    @Override
    public void initDatas() {

    }

    /**
     * Returning true opts this screen into event delivery, which receiveStickyEvent relies on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Code -25 carries the record to prepay (a BerthDetailBean or CarInBean ResultBean); any other code is ignored, so the screen
     * stays empty until that event arrives. jlid is stored first because the quote request made
     * after the list loads uses it.
     */
    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        switch (event.getCode()) {
            case CodeConfig.CODE_CARIN_SELECT_TCSC:
                // Round-tripping event.getData() through Gson turns whatever object the event
                // carries into a BerthDetailBean.ResultBean by matching JSON field names.
                BerthDetailBean.ResultBean resultBeanYfscDatas = new Gson().fromJson(new Gson().toJson(event.getData()), BerthDetailBean.ResultBean.class);
                jlid = resultBeanYfscDatas.getId();
                findAdvanceCharge(resultBeanYfscDatas.getHphm(), resultBeanYfscDatas.getCpys(), resultBeanYfscDatas.getCcid(), resultBeanYfscDatas
                        .getCwbh());
                break;
        }
    }

    /**
     * 获取停车预付费信息
     *
     * @param hphm   车牌号码
     * @param cpys   车牌颜色
     * @param ccid   车场编号
     * @param cwbh   车位编号
     */
    private void findAdvanceCharge(String hphm, int cpys, int ccid, String cwbh) {
        // The full-screen loading state stays until onNext or onError switches to content, empty
        // or error.
        multipleStatusView.showLoading();
        JSONObject object = new RequestParams()
                .put("hphm", hphm)//车牌号码
                .put("cpys", cpys)//车牌颜色
                .put("ccid", ccid)//车场编号
                .put("cwbh", cwbh)//车位编号
                .getJsonObject();
        // The four fields built above travel nested under a single parameter key in the request
        // body.
        RequestBody body = new RequestParams()
                .put("parameter", object).getBody();
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so a late response
        // does not touch released views.
        RetrofitManager.getInstance().getDefaultReq().findAdvanceCharge(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<AdvanceChargeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<AdvanceChargeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure shows the exception message and the error state.
                        ToastUtil.showShortToast(e.getMessage());
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onNext(AdvanceChargeBean advanceChargeBean) {
                        if (advanceChargeBean.getCode() == 0) {
                            // An empty option list stops here with the empty state, which also
                            // keeps setCarInYfscAdapter from reading element 0 of an empty list.
                            if (advanceChargeBean.getResult().size() <= 0) {
                                multipleStatusView.showEmpty();
                                return;
                            }
                            multipleStatusView.showContent();
                            setCarInYfscAdapter(advanceChargeBean);
                        } else {
                            // A non-zero code counts as a failure, and the server's message is
                            // shown.
                            multipleStatusView.showError();
                            ToastUtil.showShortToast(advanceChargeBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 拿到数据设置到gridview
     *
     * @param advanceChargeBean 预付费 bean
     */
    private void setCarInYfscAdapter(AdvanceChargeBean advanceChargeBean) {
        this.durationOptions = advanceChargeBean.getResult();
        // Selecting position 0 before the first quote keeps the highlighted option matched with
        // the duration being priced.
        adapter = new YfscGridViewAdapter(this, advanceChargeBean.getResult());
        gvSelectTcsc.setAdapter(adapter);
        adapter.setSelectedPosition(0);
        adapter.notifyDataSetChanged();

        // Passing false brings back the full loading state over the content shown a moment
        // earlier, until the first quote arrives. For example, options with czsc 60 and 120 lead
        // to a quote request with tcsc 60.
        advanceChargeOrder(false, jlid, advanceChargeBean.getResult().get(0).getCzsc());
    }

    public void onViewClicked(View view) {
        // Returns early when AntiShakeUtil rejects the click, on top of the debouncing applied
        // where the listeners are bound.
        if (AntiShakeUtil.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(CarInSelectorTcscActivity.class);
                break;
            case R.id.btn_pay:
                // The check reads the displayed text, not the stored quote, so it blocks payment
                // only when the trimmed text is exactly ￥0.00.
                if ("￥0.00".equals(tvYfje.getText().toString().trim())) {
                    ToastUtil.showLongToast("不允许支付");
                    return;
                }
                // The method titles come from PayButtonUtil; onOtherButtonClick maps the chosen
                // title back to a payment type by exact string match.
                ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消").setOtherButtonTitles(PayButtonUtil.getButton())
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The highlight moves before the request, so the grid shows the new choice while the
        // dialog is up.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // Passing true makes the quote show a dialog instead of the loading state, leaving the
        // grid visible.
        advanceChargeOrder(true, jlid, durationOptions.get(position).getCzsc());
    }

    /**
     * 获取停车预付费缴费信息
     *
     * @param isSelSc   是否选择时长 决定是否显示dialog 是否加载动画
     * @param jlid      记录编号
     * @param selectSc 充值时长
     */
    private void advanceChargeOrder(boolean isSelSc, long jlid, int selectSc) {
        // isSelSc selects the feedback style: a dialog for a user's reselection, the full loading
        // state for the first quote. The same flag decides which one a successful onNext clears;
        // a failure closes the dialog and shows the error state.
        if (isSelSc) {
            showDialog();
        } else {
            multipleStatusView.showLoading();//不是选择时长操作才需要加载动画
        }
        // id and tcsc are the only inputs to the quote; tcsc is the czsc of the chosen option.
        JSONObject object = new RequestParams().put("id", jlid)//记录编号
                .put("tcsc", selectSc)//充值时长
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", object).getBody();
        // Posts on the io scheduler and delivers on the main thread, bound to DESTROY like the
        // option request.
        RetrofitManager.getInstance().getDefaultReq().advanceChargeOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<AdvanceChargeOrderBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<AdvanceChargeOrderBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onNext(AdvanceChargeOrderBean advanceChargeOrderBean) {
                        if (advanceChargeOrderBean.getCode() == 0) {
                            // isSelSc comes from the enclosing call, so each response clears the
                            // indicator that its own request started.
                            if (isSelSc) {
                                disMissDialog();
                            } else {
                                multipleStatusView.showContent();
                            }
                            // Only a successful response replaces orderBeanResult, so after a
                            // failed request both the stored quote and the amount text stay as the
                            // last success left them.
                            orderBeanResult = advanceChargeOrderBean.getResult();
                            // qkje is shown through MoneyConverUtil.convertFentoYuan, while the
                            // payment events below carry the raw qkje, not this text.
                            tvYfje.setText(MoneyConverUtil.convertFentoYuan(advanceChargeOrderBean.getResult().getQkje()));
                        } else {
                            // A non-zero code closes the dialog and switches to the error state,
                            // without a toast.
                            disMissDialog();
                            multipleStatusView.showError();
                        }
                    }
                });
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, String buttonTitle) {
        // A title not listed in this switch leaves payType at -1, which matches no case below, so
        // nothing is sent or opened.
        EventBusContentBean eventBusContentBean = new EventBusContentBean();
        int payType = -1;
        switch (buttonTitle) {
            case "扫微信支付码":
                payType = 0;
                break;
            case "微信二维码":
                payType = 1;
                break;
            case "支付宝二维码":
                payType = 2;
                break;
            case "现金":
                payType = 3;
                break;
            case "聚合支付二维码":
                payType = 4;
                break;
        }
        // Branches 0, 1, 2 and 4 share one pattern. Each fills the payload from orderBeanResult
        // and posts it as a sticky event under a method-specific code. It then starts
        // PaymentActivity, so the payload is still held when the new screen reads it. zfqd is 1
        // for both WeChat options and the aggregated QR, and 2 for Alipay; zfzt is 1 in each.
        switch (payType) {
            case 0:
                //扫微信支付码
                eventBusContentBean.setJlid(orderBeanResult.getId());
                eventBusContentBean.setRwsj(String.valueOf(orderBeanResult.getRwsj()));
                eventBusContentBean.setZfqd(1);
                eventBusContentBean.setZfzt(1);
                eventBusContentBean.setQkje(orderBeanResult.getQkje());
                EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_ORDER_PAY_SCAN_USERS_WX_PAY, eventBusContentBean));
                startActivityByIntent(PaymentActivity.class);
                break;
            case 1:
                //微信二维码
                eventBusContentBean.setJlid(orderBeanResult.getId());
                eventBusContentBean.setRwsj(String.valueOf(orderBeanResult.getRwsj()));
                eventBusContentBean.setZfqd(1);
                eventBusContentBean.setZfzt(1);
                eventBusContentBean.setQkje(orderBeanResult.getQkje());
                EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_ORDER_PAY_WX, eventBusContentBean));
                startActivityByIntent(PaymentActivity.class);
                break;
            case 2:
                //支付宝二维码
                eventBusContentBean.setJlid(orderBeanResult.getId());
                eventBusContentBean.setRwsj(String.valueOf(orderBeanResult.getRwsj()));
                eventBusContentBean.setZfqd(2);
                eventBusContentBean.setZfzt(1);
                eventBusContentBean.setQkje(orderBeanResult.getQkje());
                EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_ORDER_PAY_ALI, eventBusContentBean));
                startActivityByIntent(PaymentActivity.class);
                break;
            case 3:
                //现金
                CashPayDialog cashPayDialog = new CashPayDialog(this);
                cashPayDialog.show(getSupportFragmentManager(), "cashPay");
                break;
            case 4:
                //聚合支付二维码
                eventBusContentBean.setJlid(orderBeanResult.getId());
                eventBusContentBean.setRwsj(String.valueOf(orderBeanResult.getRwsj()));
                eventBusContentBean.setZfqd(1);
                eventBusContentBean.setZfzt(1);
                eventBusContentBean.setQkje(orderBeanResult.getQkje());
                // Only the aggregated QR branch adds the plate number and plate colour to the
                // payload.
                eventBusContentBean.setHphm(orderBeanResult.getHphm());
                eventBusContentBean.setCpys(orderBeanResult.getCpys());
                EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_ORDER_PAY_POLYMERIZE, eventBusContentBean));
                startActivityByIntent(PaymentActivity.class);
                break;
        }
    }

    /**
     * 现金支付
     */
    public void cashPay() {
        // Builds the same payload as the QR branches, but with zfqd 6, and posts it under the cash
        // code before opening PaymentActivity. It is public, so code outside this class can call
        // it.
        EventBusContentBean eventBusContentBean = new EventBusContentBean();
        eventBusContentBean.setJlid(orderBeanResult.getId());
        eventBusContentBean.setRwsj(String.valueOf(orderBeanResult.getRwsj()));
        eventBusContentBean.setZfqd(6);
        eventBusContentBean.setZfzt(1);
        eventBusContentBean.setQkje(orderBeanResult.getQkje());
        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_ORDER_PAY_CASH, eventBusContentBean));
        startActivityByIntent(PaymentActivity.class);
    }
}
