/*
 * Shows one parking record's details and its payment history, and lets the operator start a
 * payment for it. A sticky event carrying a record id (jlid) triggers two independent requests.
 * One fills the detail fields and stores the returned record in resultBean; the other fills the
 * payment-record list. The click handlers and the payment action sheet read resultBean to build a
 * sticky event for the next screen, then start that screen. Both requests are bound to the
 * activity's DESTROY event, so a response that arrives after the activity is destroyed is not
 * delivered.
 */
package com.bravarex.pda.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.adapter.NoPaymentAdapter;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.ParkRecordInfoBean;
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

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers itself as the action sheet listener, so the payment method chosen in the sheet opened
 * by btnPay arrives in onOtherButtonClick.
 */
public class ArrearsQueryDetailActivity extends BaseActivity implements ActionSheet.ActionSheetListener {


    /**
     * These view fields are assigned directly by ArrearsQueryDetailActivity_ViewBinding, so they
     * must stay non-private and keep these names.
     */
    TextView tvDetail;
    RecyclerView recyclerPayRecord;

    ImageView ivCommonBack;
    TextView tvCommonTitle;
    TextView tvHphm;
    TextView tvCpys;
    TextView tvCcmc;
    TextView tvCwbh;
    TextView tvDdbh;
    TextView tvPhoto;
    TextView tvRwsj;
    TextView tvLwsj;
    TextView tvTcsc;
    TextView tvReceivable;
    TextView tvPrepaid;
    TextView tvQfje;
    MultipleStatusView multipleStatusView;
    Button btnPay;
    RelativeLayout rlZfjl;

    /**
     * Created on the first non-empty payment list and reused on later loads.
     */
    private LinearLayoutManager manager;
    /**
     * Holds the last record from a detail response with code 0, and is null before that. The
     * detail and photo links and every payment branch read its id, rwsj, qkje and related fields.
     */
    private ParkRecordInfoBean.ResultBean resultBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arrears_query_detail;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public void configViews() {
        // This title is replaced by the plate number (hphm) once the detail loads.
        tvCommonTitle.setText("停车记录详情");
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        // Only this event code is acted on. The same jlid goes as a string to both requests, which
        // run at the same time and can finish in either order.
        if (event.getCode() == CodeConfig.CODE_OWE_QUERY_list_DETAIL) {
            EventBusContentBean data = (EventBusContentBean) event.getData();
            findParkRecordInfo(String.valueOf(data.getJlid()));
            findPayMnetRecord(String.valueOf(data.getJlid()));
        }
    }
    /**
     * 网络请求----查找停车详情
     *
     * @param id 记录id
     */
    private void findParkRecordInfo(String id) {
        // Only this request puts the status view into its loading state; the payment-record
        // request shares the view but never shows loading.
        multipleStatusView.showLoading();
        // The id goes into an inner JSON object, which is then put under the key "parameter" to
        // build the request body.
        JSONObject jsonObject = new RequestParams()
                .put("id", id)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject)
                .getBody();
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onNext and onError can touch views directly.
        RetrofitManager.getInstance()
                .getDefaultReq()
                .getParkRecordIng(body)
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
                        // Content is shown for any response, including one with a non-zero code,
                        // so the layout stays visible alongside the toast.
                        multipleStatusView.showContent();
                        // A non-zero code leaves resultBean as it was, null on first load. The
                        // click and payment handlers below do nothing while it is null.
                        if (bean.getCode() == 0) {
                            resultBean = bean.getResult();
                            tvCommonTitle.setText((resultBean.getHphm()));
                            tvHphm.setText((resultBean.getHphm()));
                            tvCpys.setText((CommonUtil.changeCpysIntToString(resultBean.getCpys())));
                            tvCcmc.setText((resultBean.getCcmc()));
                            // Only the berth code and the order number get a text label prefix;
                            // the other fields are set bare.
                            tvCwbh.setText("泊位编码：" + resultBean.getCwbh());
                            tvDdbh.setText("订单编号：" + resultBean.getDdbh());
                            tvRwsj.setText(TimeFormatConverUtil.stampToDate(resultBean.getRwsj()));
                            tvLwsj.setText(TimeFormatConverUtil.stampToDate(resultBean.getLwsj()));
                            tvTcsc.setText(TimeFormatConverUtil.secondToTime(resultBean.getTcsc()));
                            // ddje, zfje and qkje are all passed through convertFentoYuan before
                            // they are shown.
                            tvReceivable.setText(MoneyConverUtil.convertFentoYuan(resultBean.getDdje()));
                            tvPrepaid.setText(MoneyConverUtil.convertFentoYuan(resultBean.getZfje()));
                            tvQfje.setText(MoneyConverUtil.convertFentoYuan(resultBean.getQkje()));
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }

                    }
                });
    }

    /***
     * 获取支付记录
     * @param id 记录id
     */
    private void findPayMnetRecord(String id) {
        JSONObject jsonObject = new RequestParams()
                .put("id", id)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject)
                .getBody();
        RetrofitManager.getInstance()
                .getDefaultReq()
                .findPaymentRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PayRecordBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PayRecordBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        // This request shares the status view, so a failure here switches it to
                        // the error state even if the detail request succeeded.
                        multipleStatusView.showError();

                    }

                    @Override
                    public void onNext(PayRecordBean bean) {
                        // A non-zero code leaves the list as it was and only shows the server
                        // message.
                        if (bean.getCode() == 0) {
                            setPayRecordAdapter(bean.getResult());
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }


    /**
     * 停车支付记录
     */
    private void setPayRecordAdapter(List<PayRecordBean.ResultBean> list) {
        //判定支付记录是否为空，如果大于0显示支付记录，如果等于0隐藏支付记录

        if (list.size() <= 0) {
            // An empty list hides both the list and its section row rlZfjl. A null list throws at
            // the size() call.
            recyclerPayRecord.setVisibility(View.GONE);
            rlZfjl.setVisibility(View.GONE);
            return;
        } else {
            // This manager disables the list's own vertical scrolling. Together with nested
            // scrolling turned off below, this leaves scrolling to the parent layout.
            if (manager == null) {
                manager = new LinearLayoutManager(mContext) {
                    // 禁止RecyclerView自身纵向滚动
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
            }
            recyclerPayRecord.setNestedScrollingEnabled(false);
            recyclerPayRecord.setHasFixedSize(true);
            recyclerPayRecord.setFocusable(false);
            recyclerPayRecord.setLayoutManager(manager);
            recyclerPayRecord.setItemAnimator(new DefaultItemAnimator());
            // A new adapter is built from the given list on each load. The header row is attached
            // after setAdapter and is inflated without a parent, so its root layout params from
            // XML are not applied.
            NoPaymentAdapter adapter = new NoPaymentAdapter(mContext, list);
            recyclerPayRecord.setAdapter(adapter);
            //添加分割线
            recyclerPayRecord.addItemDecoration(new DividerItemDecoration(mContext, 1));
            adapter.setHeader(LayoutInflater.from(mContext).inflate(R.layout.item_pay_record_header, null));
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }


    /**
     * Handles clicks from the four views wired in the binding class, after dropping any click that
     * AntiShakeUtil.isInvalidClick rejects. The detail and photo links do nothing until resultBean
     * has loaded. Each of them posts its sticky event before starting the target activity.
     */
    public void onViewClicked(View view) {
        if (AntiShakeUtil.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.tv_detail:
                if (resultBean == null) break;
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_DETAIL_MONEYDETAIL, resultBean.getId()));
                startActivityByIntent(ParkChargeDetailActivity.class);
                break;
            case R.id.tv_photo:
                if (resultBean == null) break;
                // The photo payload is a comma-joined string. For example, id 57 and rwsj 1234
                // give "1,57,1234".
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_SEE_THE_PHOTO, 1 + "," + resultBean.getId() + "," + resultBean.getRwsj()));
                startActivityByIntent(PhotosActivity.class);
                break;
            case R.id.btn_pay:
                // The sheet opens whether or not resultBean has loaded; onOtherButtonClick returns
                // early if it has not. A title returned by PayButtonUtil.getButton() acts only if
                // it matches one of the case strings there.
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(PayButtonUtil.getButton())
                        .setCancelableOnTouchOutside(true)
                        .setListener(this)
                        .show();
                break;
        }
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, String otherTitle) {
        // Dispatches on the exact button title, and a title with no matching case does nothing.
        // Every non-cash branch sets the same jlid, rwsj, zfzt 4 and qkje, and differs only in
        // zfqd and event code. Three of those branches also add hphm and cpys.
        if (resultBean == null) return;
        // A fresh bean is built per choice, so values from an earlier choice never carry over.
        EventBusContentBean bean = new EventBusContentBean();
        switch (otherTitle) {
            case "扫微信支付码":
                bean.setJlid(resultBean.getId());
                bean.setRwsj(String.valueOf(resultBean.getRwsj()));
                bean.setZfqd(1);
                bean.setZfzt(4);
                bean.setQkje(resultBean.getQkje());
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_ORDER_PAY_SCAN_USERS_WX_PAY, bean));
                startActivityByIntent(PaymentActivity.class);
                break;
            case "聚合支付二维码":
                bean.setJlid(resultBean.getId());
                bean.setRwsj(String.valueOf(resultBean.getRwsj()));
                bean.setZfqd(1);
                bean.setZfzt(4);
                bean.setQkje(resultBean.getQkje());
                bean.setHphm(resultBean.getHphm());
                bean.setCpys(resultBean.getCpys());
                EventBusUtil.sendStickyEvent(new MessageEvent<>(-101, bean));
                startActivityByIntent(PaymentActivity.class);

                break;
            case "微信二维码":
                bean.setJlid(resultBean.getId());
                bean.setRwsj(String.valueOf(resultBean.getRwsj()));
                bean.setZfqd(1);
                bean.setZfzt(4);
                bean.setQkje(resultBean.getQkje());
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_ORDER_PAY_WX, bean));
                startActivityByIntent(PaymentActivity.class);
                break;
            case "支付宝二维码":
                bean.setJlid(resultBean.getId());
                bean.setRwsj(String.valueOf(resultBean.getRwsj()));
                bean.setZfqd(2);
                bean.setZfzt(4);
                bean.setQkje(resultBean.getQkje());
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_ORDER_PAY_ALI, bean));
                startActivityByIntent(PaymentActivity.class);
                break;
            case "线上支付":
                bean.setJlid(resultBean.getId());
                bean.setRwsj(String.valueOf(resultBean.getRwsj()));
                bean.setZfqd(26);
                bean.setZfzt(4);
                bean.setQkje(resultBean.getQkje());
                bean.setHphm(resultBean.getHphm());
                bean.setCpys(resultBean.getCpys());
                EventBusUtil.sendStickyEvent(new MessageEvent<>(-113, bean));
                startActivityByIntent(PaymentActivity.class);
                break;
            case "建行支付":
                bean.setJlid(resultBean.getId());
                bean.setRwsj(String.valueOf(resultBean.getRwsj()));
                bean.setZfqd(14);
                bean.setZfzt(4);
                bean.setQkje(resultBean.getQkje());
                bean.setHphm(resultBean.getHphm());
                bean.setCpys(resultBean.getCpys());
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CONSTRUCTIONCOMMERCIALPAY, bean));
                startActivityByIntent(PaymentActivity.class);
                break;
            case "现金":
                // Cash only opens a dialog here; the cash payment event is built in cashPay
                // instead.
                new CashPayDialog(this).show(getSupportFragmentManager(), "cashPay");
                break;
        }

    }


    /**
     * Public so it can be called from outside this class. It expects resultBean to be loaded. It
     * fills the same fields as the other branches, using zfqd 6, then opens PaymentActivity.
     */
    public void cashPay() {
        EventBusContentBean bean = new EventBusContentBean();
        bean.setJlid(resultBean.getId());
        bean.setRwsj(String.valueOf(resultBean.getRwsj()));
        bean.setZfqd(6);//现金支付
        bean.setZfzt(4);
        bean.setQkje(resultBean.getQkje());
        EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_ORDER_PAY_CASH, bean));
        startActivityByIntent(PaymentActivity.class);
    }
}
