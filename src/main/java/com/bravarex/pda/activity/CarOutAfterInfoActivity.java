/*
 * Shows one parking order after the car has left and collects payment for it, optionally merged
 * with the same vehicle's other unpaid orders. A sticky event supplies the order id, plate and
 * colour, and two requests then run in parallel: one loads this order's detail and the other loads
 * the vehicle's arrears with this order filtered out. Both responses, and the merge checkbox, feed
 * showTotal, which recomputes the amount due. Payment sends a sticky event to PaymentActivity with
 * either the single-order code or the batch code and its list of orders.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.OweQueryBean;
import com.bravarex.pda.bean.ParkRecordInfoBean;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.ActionSheet;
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
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.ArrayList;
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
 * 离位后订单信息及支付：由 sticky -18 {jlid,hphm,cpys} 打开，可与该车其它欠费订单合并支付
 */
public class CarOutAfterInfoActivity extends BaseActivity implements ActionSheet.ActionSheetListener {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_rwsj_hour)
    TextView tvRwsjHour;
    @BindView(R.id.tv_rwsj_year)
    TextView tvRwsjYear;
    @BindView(R.id.tv_tcsc)
    TextView tvTcsc;
    @BindView(R.id.tv_lwsj_hour)
    TextView tvLwsjHour;
    @BindView(R.id.tv_lwsj_year)
    TextView tvLwsjYear;
    @BindView(R.id.tv_ccmc)
    TextView tvCcmc;
    @BindView(R.id.tv_bwbh)
    TextView tvBwbh;
    @BindView(R.id.tv_yingshoufy)
    TextView tvYingshoufy;
    @BindView(R.id.tv_tcfy)
    TextView tvTcfy;
    @BindView(R.id.tv_ysfy)
    TextView tvYsfy;
    @BindView(R.id.tv_wjfsl)
    TextView tvWjfsl;
    @BindView(R.id.tv_qfje)
    TextView tvQfje;
    @BindView(R.id.weijiaofei_rl)
    RelativeLayout weijiaofeiRl;
    @BindView(R.id.tv_yshj)
    TextView tvYshj;
    @BindView(R.id.btn_Pay)
    Button btnPay;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.cb_merge_pay)
    CheckBox cbMergePay;
    @BindView(R.id.tv_yzf)
    TextView tvYzf;
    @BindView(R.id.tv_dqys)
    TextView tvDqys;

    //本次离位订单
    private ParkRecordInfoBean.ResultBean resultBean;
    //该车其它欠费订单
    private OweQueryBean oweQueryBean;
    /**
     * Filled only by oweQuery and read by showTotal, pay and the arrears screen. It is cleared
     * before each refill, so a repeated reply does not duplicate entries.
     */
    private List<OweQueryBean.ResultBean> oweList = new ArrayList<>();
    //应收合计（分）
    private int totalQkje;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_out_after_info;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is required for receiveStickyEvent to get the event that opened this
        // screen.
        return true;
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("离位订单");
        // Toggling merge recomputes the total at once; pay reads the same checkbox.
        cbMergePay.setOnCheckedChangeListener((buttonView, isChecked) -> showTotal());
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        if (event.getCode() == CodeConfig.CODE_CAROUT_AFTER_INFO) {
            EventBusContentBean data = (EventBusContentBean) event.getData();
            // The two requests run in parallel and may finish in either order. Each calls
            // showTotal, so the total is right once both have returned.
            findParkRecordInfo(String.valueOf(data.getJlid()));
            oweQuery(data.getJlid(), data.getHphm(), data.getCpys());
        }
    }

    /**
     * 本次订单详情
     */
    private void findParkRecordInfo(String jlid) {
        // Only this request drives the status view; the arrears request updates its views
        // silently.
        multipleStatusView.showLoading();
        JSONObject jsonObject = new RequestParams().put("id", jlid).getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().getParkRecordIng(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ParkRecordInfoBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ParkRecordInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onNext(ParkRecordInfoBean bean) {
                        multipleStatusView.showContent();
                        // A non-zero code leaves resultBean unchanged, so the total and payment go
                        // on without this order's detail.
                        if (bean.getCode() != 0) {
                            ToastUtil.showShortToast(bean.getMessage());
                            return;
                        }
                        resultBean = bean.getResult();
                        tvCommonTitle.setText(resultBean.getHphm());
                        String rwsjTime = TimeFormatConverUtil.stampToDate(resultBean.getRwsj());
                        String lwsjTime = TimeFormatConverUtil.stampToDate(resultBean.getLwsj());
                        // Characters 0–9 go to the date view and 10–15 to the time view. A
                        // formatted string shorter than 16 characters would throw
                        // StringIndexOutOfBoundsException.
                        tvRwsjHour.setText(rwsjTime.substring(10, 16));
                        tvRwsjYear.setText(rwsjTime.substring(0, 10));
                        tvLwsjHour.setText(lwsjTime.substring(10, 16));
                        tvLwsjYear.setText(lwsjTime.substring(0, 10));
                        tvTcsc.setText(TimeFormatConverUtil.secondToTime(resultBean.getTcsc()));
                        tvCcmc.setText(resultBean.getCcmc());
                        tvBwbh.setText(resultBean.getCwbh());
                        //停车费用、预收费用、应收费用、已支付、当前应收
                        tvTcfy.setText(MoneyConverUtil.convertFentoYuan(resultBean.getDdje()));
                        tvYsfy.setText(MoneyConverUtil.convertFentoYuan(resultBean.getZfje()));
                        tvYingshoufy.setText(MoneyConverUtil.convertFentoYuan(resultBean.getYsfje()));
                        tvYzf.setText(MoneyConverUtil.convertFentoYuan(resultBean.getYzfje()));
                        // qkje is the amount still due on this order, and showTotal uses it as the
                        // base of the total.
                        tvDqys.setText(MoneyConverUtil.convertFentoYuan(resultBean.getQkje()));
                        showTotal();
                    }
                });
    }

    /**
     * 该车其它欠费订单（不含本次订单）
     */
    private void oweQuery(long jlid, String hphm, int cpys) {
        JSONObject jsonObject = new RequestParams().put("hphm", hphm).put("cpys", cpys).getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().findHphmParkOrderArrears(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<OweQueryBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<OweQueryBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(OweQueryBean bean) {
                        if (bean.getCode() != 0) {
                            ToastUtil.showShortToast(bean.getMessage());
                            return;
                        }
                        oweList.clear();
                        int qkje = 0;
                        for (OweQueryBean.ResultBean item : bean.getResult()) {
                            // Drops this order by id so it is not counted twice. For example, a
                            // reply with this order at 800 fen plus others at 300 and 200 leaves 2
                            // orders and qkje = 500.
                            if (item.getId() != jlid) {
                                oweList.add(item);
                                qkje += item.getQkje();
                            }
                        }
                        // The arrears screen opened from here then lists only the other orders.
                        bean.setResult(oweList);
                        oweQueryBean = bean;
                        tvWjfsl.setText(String.valueOf(oweList.size()));
                        tvQfje.setText(MoneyConverUtil.convertFentoYuan(qkje));
                        showTotal();
                    }
                });
    }

    /**
     * 应收合计：本次订单，勾选合并支付时加上其它欠费订单
     */
    private void showTotal() {
        // Using the example above: unchecked gives 800 fen; checked gives 800 + 300 + 200 = 1300
        // fen. Before the detail loads the base is 0.
        totalQkje = resultBean == null ? 0 : resultBean.getQkje();
        if (cbMergePay.isChecked()) {
            for (OweQueryBean.ResultBean item : oweList) {
                totalQkje += item.getQkje();
            }
        }
        tvYshj.setText(MoneyConverUtil.convertFentoYuan(totalQkje));
    }

    @OnClick({R.id.iv_common_back, R.id.weijiaofei_rl, R.id.btn_Pay})
    public void onViewClicked(View view) {
        if (AntiShakeUtil.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.weijiaofei_rl:
                // Opens the list only when other unpaid orders exist, passing the filtered reply.
                if (oweList.size() > 0) {
                    EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_OWE_QUERYBY_HPHM_DETAIL, oweQueryBean));
                    startActivityByIntent(ArrearsQueryListActivityNew.class);
                } else {
                    ToastUtil.showShortToast("暂无未缴订单");
                }
                break;
            case R.id.btn_Pay:
                // Also stops single payment before the detail loads: with merge off, or no other
                // orders, the total is then 0. Only a merge with other orders can pass here with
                // resultBean still null.
                if (totalQkje <= 0) {
                    ToastUtil.showLongToast("0元订单，无需支付");
                    return;
                }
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

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, String title) {
        // Matched against the exact titles from PayButtonUtil.getButton(); a title not listed here
        // does nothing.
        switch (title) {
            case "扫微信支付码":
                pay(CodeConfig.CODE_ORDER_PAY_SCAN_USERS_WX_PAY, CodeConfig.CODE_ORDER_PAY_BATCH_SCAN_USERS_WX_PAY, 1);
                break;
            case "微信二维码":
                pay(CodeConfig.CODE_ORDER_PAY_WX, CodeConfig.CODE_ORDER_PAY_BATCH_WX, 1);
                break;
            case "支付宝二维码":
                pay(CodeConfig.CODE_ORDER_PAY_ALI, CodeConfig.CODE_ORDER_PAY_BATCH_ALI, 2);
                break;
            case "聚合支付二维码":
                pay(CodeConfig.CODE_ORDER_PAY_POLYMERIZE, CodeConfig.CODE_ORDER_PAY_BATCH_POLYMERIZE, 1);
                break;
            case "建行支付":
                // A batchCode of 0 marks a method that cannot merge, so pay refuses it when merge
                // is active.
                pay(CodeConfig.CONSTRUCTIONCOMMERCIALPAY, 0, 14);
                break;
            case "电子支付":
                pay(-111, 0, 17);
                break;
            case "线上支付":
                pay(-113, -114, 26);
                break;
            case "现金":
                // Cash waits for confirmation in the dialog, which then calls cashPay.
                new CashPayDialog(this).show(getSupportFragmentManager(), "cashPay");
                break;
        }
    }

    /**
     * 现金支付确认后由 CashPayDialog 调用
     */
    public void cashPay() {
        pay(CodeConfig.CODE_ORDER_PAY_CASH, CodeConfig.CODE_ORDER_PAY_BATCH_CASH, 6);
    }

    /**
     * 单笔支付用 code，合并支付用 batchCode（0 表示该方式不支持合并支付）
     */
    private void pay(int code, int batchCode, int zfqd) {
        EventBusContentBean bean = new EventBusContentBean();
        bean.setZfqd(zfqd);
        bean.setZfzt(3);
        // The total already reflects the merge choice, because showTotal ran on every checkbox
        // change.
        bean.setQkje(totalQkje);
        // Single-order path, also taken when merge is checked but no other orders exist. The 1329
        // check means resultBean is loaded by this point.
        if (!cbMergePay.isChecked() || oweList.size() == 0) {
            bean.setJlid(resultBean.getId());
            bean.setRwsj(resultBean.getRwsj() + "");
            bean.setHphm(resultBean.getHphm());
            bean.setCpys(resultBean.getCpys());
        } else if (batchCode == 0) {
            ToastUtil.showShortToast("该支付方式不支持合并支付");
            return;
        } else {
            // Needed because in a merge the total can be positive from other orders alone while
            // this order's detail is still loading.
            if (resultBean == null) {
                ToastUtil.showShortToast("本次订单信息未加载");
                return;
            }
            // This order goes first, followed by each other unpaid order, each with its id, entry
            // time, plate and colour.
            JSONArray ddidAndRwsj = new JSONArray();
            ddidAndRwsj.put(new RequestParams().put("ddid", resultBean.getId()).put("rwsj", resultBean.getRwsj())
                    .put("hphm", resultBean.getHphm()).put("cpys", resultBean.getCpys()).getJsonObject());
            for (OweQueryBean.ResultBean item : oweList) {
                ddidAndRwsj.put(new RequestParams().put("ddid", item.getId()).put("rwsj", item.getRwsj())
                        .put("hphm", item.getHphm()).put("cpys", item.getCpys()).getJsonObject());
            }
            bean.setDdidAndRwsj(ddidAndRwsj);
            // The batch code replaces the single code, so the payment screen sees a merged
            // payment.
            code = batchCode;
        }
        // Sticky, so PaymentActivity still receives the payment details after it starts; the code
        // selects the payment type.
        EventBusUtil.sendStickyEvent(new MessageEvent<>(code, bean));
        startActivityByIntent(PaymentActivity.class);
    }
}
