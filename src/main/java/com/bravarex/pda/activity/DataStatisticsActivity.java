/*
 * Loads work statistics for the current user from several server endpoints and fills a summary
 * screen: exit counts by lane type, recovered-payment totals, a list of payment rows with their
 * total, and today's print count. initDatas sets up the list adapter first and then starts the
 * requests, which run at the same time. Each reply arrives on the main thread and writes straight
 * into the bound views, or shows the server message as a toast when the code is not 0. A shared
 * MultipleStatusView shows loading while the requests run, and every subscription ends when the
 * activity is destroyed.
 */
package com.bravarex.pda.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.adapter.PayInfoAdapter;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.CommonBean;
import com.bravarex.pda.bean.ParkingRecordBean;
import com.bravarex.pda.bean.PayInfoBean;
import com.bravarex.pda.bean.PrintTodayDataNumBean;
import com.bravarex.pda.bean.RecoverPayInfoBean;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataStatisticsActivity extends BaseActivity {

    /**
     * These views are assigned by DataStatisticsActivity_ViewBinding from the layout and set to
     * null again by its unbind, so they can only be used between those two calls.
     */
    ImageView ivCommonBack;
    TextView tvCommonTitle;
    TextView tvTccltj;
    TextView tvRwcz;
    TextView tvLwcz;
    TextView tvSfcz;
    TextView tvXgcz;
    RelativeLayout rlXgcz;
    TextView tvSftj;
    RecyclerView recyclerPayinfo;
    TextView tvZjtj;
    TextView tvZjcl;
    TextView tvZjddsl;
    TextView mTvPrintNum;
    TextView mTvPrintTime;
    MultipleStatusView multipleStatusView;
    Button mButton;


    /**
     * Created on the first initAdapter call and reused on later calls, while payInfoAdapter is
     * replaced on every call.
     */
    private LinearLayoutManager manager;
    private PayInfoAdapter payInfoAdapter;

    /**
     * Each holds the last successful reply of its request and stays null if that request fails or
     * returns a non-zero code.
     */
    ParkingRecordBean mParkingRecordBean;
    PayInfoBean mPayInfoBean;
    RecoverPayInfoBean mRecoverPayInfoBean;
    /**
     * Today's print count from getPrintNum; it stays 0 until a successful reply arrives.
     */
    private int mPrintNum = 0;

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_statistics;
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("工作数据统计");
    }

    @Override
    public void initDatas() {
        // Must run before payInfo, because payInfo's reply calls setNewData on payInfoAdapter, and
        // initAdapter is what creates that adapter.
        initAdapter();
        // These three requests run at the same time. The loading view is only switched back to
        // content by payInfo, when it replies or fails.
        parkingRecord();
        recoverPayInfo();
        payInfo();
        // The print button, count and time are made visible here; the time is whatever
        // TimeFormatConverUtil.getCurrentTime returns when the screen loads, not a server value.
        mButton.setVisibility(View.VISIBLE);
        mTvPrintNum.setVisibility(View.VISIBLE);
        mTvPrintTime.setVisibility(View.VISIBLE);
        mTvPrintTime.setText(TimeFormatConverUtil.getCurrentTime());
        getPrintNum();
    }

    public void onViewClicked(View view) {
        // Drops the click when AntiShakeUtil reports it as invalid; only the back button id is
        // handled, and it finishes this activity through ActivityStack.
        if (AntiShakeUtil.isInvalidClick(view)) return;

        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
        }
    }


    /**
     * 车辆出场分路统计
     */
    private void parkingRecord() {
        // Starts the shared loading state. This method never clears it; only payInfo does, on a
        // reply or a failure.
        multipleStatusView.showLoading();
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so no callback
        // writes to views after that. subscribeOn and observeOn run the call on the IO scheduler
        // and the callbacks on the main thread, as every request in this class does.
        RetrofitManager.getInstance().getDefaultReq()
                .ParkingRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ParkingRecordBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ParkingRecordBean bean) {
                        // Only code 0 is treated as success. Each count gets the 笔 suffix, so a
                        // tccltj of 12 becomes "12笔".
                        if (bean.getCode() == 0) {
                            mParkingRecordBean = bean;
                            ParkingRecordBean.ResultBean result = bean.getResult();
                            tvTccltj.setText(result.getTccltj() + "笔"); //车辆出场次数
                            tvRwcz.setText(result.getRwsl() + "笔"); //人工出场次数
                            tvLwcz.setText(result.getLwsl() + "笔");  //无人通道出场次数
                            tvSfcz.setText(result.getSfsl() + "笔"); //收费出场次数
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 增加打印次数
     */
    private void addPrintNum() {

        // The reply body is ignored; only a failure is reported, as a toast.
        RetrofitManager.getInstance().getDefaultReq()
                .addPrintNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<JsonElement>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(JsonElement bean) {

                    }
                });


    }

    /**
     * 获取打印次数
     */
    private void getPrintNum() {
        // Shows loading again, but this method has no showContent call, so the screen leaves the
        // loading state only through payInfo's callbacks.
        multipleStatusView.showLoading();

        RetrofitManager.getInstance().getDefaultReq()
                .getPrintNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PrintTodayDataNumBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PrintTodayDataNumBean bean) {
                        if (bean.getCode() == 0) {
                            // The result is used as an int, as it is; a value of 3 displays as
                            // "3次".
                            mPrintNum = bean.getResult();
                            mTvPrintNum.setText(mPrintNum + "次");
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 追缴信息
     */
    private void recoverPayInfo() {
        RetrofitManager.getInstance().getDefaultReq()
                .RecoverPayInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<RecoverPayInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(RecoverPayInfoBean bean) {
                        if (bean.getCode() == 0) {
                            RecoverPayInfoBean.ResultBean result = bean.getResult();
                            mRecoverPayInfoBean = bean;
                            // The amount is passed raw to convertFentoYuan for display, while the
                            // order count gets the 笔 suffix and the vehicle count gets 辆.
                            tvZjtj.setText(MoneyConverUtil.convertFentoYuan(result.getZjje())); //追缴合计
                            tvZjddsl.setText(result.getZjbs() + "笔"); //追缴订单数量
                            tvZjcl.setText(result.getZjcl() + "辆"); //追缴车辆
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }


    /**
     * 查询数据修改信息
     */
    private void getUpdateCount() {
        // The modification-count row is made visible only after a successful reply; on failure the
        // row keeps whatever visibility the layout gives it.
        RetrofitManager.getInstance().getDefaultReq()
                .getUpdateCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<CommonBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(CommonBean bean) {
                        if (bean.getCode() == 0) {
                            rlXgcz.setVisibility(View.VISIBLE);
                            tvXgcz.setText(bean.getResult() + "次");
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }


    /**
     * 当前用户收费情况
     */
    private void payInfo() {
        // Builds the inner object with the user id stored under the SPUtil key id, passing -1 as
        // the fallback argument. A second RequestParams then wraps it under the key parameter to
        // form the request body.
        JSONObject jsonObject = new RequestParams()
                .put("yhid", SPUtil.getStringData("id", "-1"))
                .getJsonObject();

        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();

        RetrofitManager.getInstance().getDefaultReq()
                .PayInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PayInfoBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        multipleStatusView.showContent();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PayInfoBean bean) {
                        // Content is shown before the code is checked, so a reply with a non-zero
                        // code still ends the loading state.
                        multipleStatusView.showContent();
                        if (bean.getCode() == 0) {
                            mPayInfoBean = bean;

                            // setNewData replaces the adapter's whole list with these rows, and
                            // zje is the total shown beside them, converted with convertFentoYuan.
                            List<PayInfoBean.ResultBean.PaymentRecordHistoryZfqdSumVosBean> paymentRecordHistoryZfqdSumVos = bean.getResult().getPaymentRecordHistoryZfqdSumVos();

                            payInfoAdapter.setNewData(paymentRecordHistoryZfqdSumVos);
                            tvSftj.setText(MoneyConverUtil.convertFentoYuan(bean.getResult().getZje()));
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }

    private void initAdapter() {

        // A vertical manager with scrolling turned off, so the list does not scroll by itself;
        // with nested scrolling also disabled, scroll gestures are left to the surrounding layout.
        if (manager == null) {
            manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
        }
        recyclerPayinfo.setNestedScrollingEnabled(false);
        // A fixed size tells RecyclerView that changes to the data do not change its own size, and
        // setFocusable(false) keeps it from taking focus.
        recyclerPayinfo.setHasFixedSize(true);
        recyclerPayinfo.setFocusable(false);

        // A new adapter replaces any earlier one on each call, so rows already loaded into the old
        // adapter are dropped.
        payInfoAdapter = new PayInfoAdapter(R.layout.item_pay_info);
        recyclerPayinfo.setLayoutManager(manager);
        recyclerPayinfo.setAdapter(payInfoAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
