/*
 * Shows a work-statistics screen filled from four server queries and prints those figures on
 * demand. initDatas builds the payment list, then starts the parking, recovery, payment and
 * print-count requests together; each runs on an IO thread, delivers on the main thread and is
 * dropped when the activity is destroyed. A reply with code 0 fills its labels and is kept in a
 * field. The print button hands those fields and mPrintNum to
 * TodayDataPrintTextContent.printCarInContent, then asks the server to add one to its print count.
 */
package com.bravarex.pda.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.centerm.smartpos.aidl.sys.AidlDeviceManager;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.adapter.PayInfoAdapter;
import com.bravarex.pda.base.BasePrintActivity;
import com.bravarex.pda.bean.CommonBean;
import com.bravarex.pda.bean.ParkingRecordBean;
import com.bravarex.pda.bean.PayInfoBean;
import com.bravarex.pda.bean.PrintTodayDataNumBean;
import com.bravarex.pda.bean.RecoverPayInfoBean;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.printcontent.TodayDataPrintTextContent;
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

public class DataStatisticsPrintActivity extends BasePrintActivity {

    /**
     * These view fields are assigned by DataStatisticsPrintActivity_ViewBinding and set back to
     * null by its unbind, so they are usable only between those two calls.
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

    private PayInfoAdapter payInfoAdapter;
    Button mButton;
    private LinearLayoutManager manager;

    /**
     * Each reply is stored here only when its code is 0, so the field stays null until such a
     * reply arrives; the print button passes whatever is held at that moment.
     */
    ParkingRecordBean mParkingRecordBean;
    PayInfoBean mPayInfoBean;
    RecoverPayInfoBean mRecoverPayInfoBean;
    /**
     * Starts at 0 and is replaced only by getPrintNum's reply; later prints do not change it.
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

    /**
     * initAdapter must run before payInfo, because payInfo's reply calls setNewData on
     * payInfoAdapter; the four requests run concurrently, so their replies may arrive in any
     * order.
     */
    @Override
    public void initDatas() {
        initAdapter();
        parkingRecord();
        recoverPayInfo();
        payInfo();
        mButton.setVisibility(View.VISIBLE);
        mTvPrintNum.setVisibility(View.VISIBLE);
        mTvPrintTime.setVisibility(View.VISIBLE);

        // The time is read once when the screen opens and is not refreshed afterwards.
        mTvPrintTime.setText(TimeFormatConverUtil.getCurrentTime());
        getPrintNum();
    }


    @Override
    public void onDeviceConnected(AidlDeviceManager deviceManager) {
    }

    public void onViewClicked(View view) {
        // When isInvalidClick reports the click, the handler returns without acting.
        if (AntiShakeUtil.isInvalidClick(view)) return;

        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.btn_print:
                // The count request is sent right after printCarInContent returns, without waiting
                // for the print callback, and neither mPrintNum nor its label is changed here.
                TodayDataPrintTextContent.printCarInContent(this, mParkingRecordBean, mPayInfoBean, mRecoverPayInfoBean,
                        mPrintNum, printDev, callback
                );
                addPrintNum();
                break;
        }
    }

    /**
     * 停车场车流统计
     */
    private void parkingRecord() {
        // Only payInfo's callbacks call showContent, so this loading state ends when the payment
        // reply or its error arrives, not this one.
        multipleStatusView.showLoading();
        RetrofitManager.getInstance().getDefaultReq().ParkingRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ParkingRecordBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ParkingRecordBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ParkingRecordBean parkingRecordBean) {
                        // Code 0 marks success; any other code shows the server's message and
                        // leaves mParkingRecordBean as it was.
                        if (parkingRecordBean.getCode() == 0) {
                            mParkingRecordBean = parkingRecordBean;
                            ParkingRecordBean.ResultBean mResultBean = parkingRecordBean.getResult();
                            // Each count is shown with the 笔 suffix, so a count of 5 reads "5笔".
                            tvTccltj.setText(mResultBean.getTccltj()+"笔");
                            tvRwcz.setText(mResultBean.getRwsl() + "笔");
                            tvLwcz.setText(mResultBean.getLwsl() + "笔");
                            tvSfcz.setText(mResultBean.getSfsl() + "笔");
                        } else {
                            ToastUtil.showShortToast(parkingRecordBean.getMessage());
                        }
                    }
                });
    }

    /**
     * A successful reply is ignored; only a failed request shows a toast.
     */
    private void addPrintNum() {
        RetrofitManager.getInstance().getDefaultReq().addPrintNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonElement>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<JsonElement>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(JsonElement jsonElement) {

                    }
                });
    }

    /**
     * 查询打印次数
     */
    private void getPrintNum() {
        // Shows loading again; as with parkingRecord, it is cleared only by payInfo's callbacks.
        multipleStatusView.showLoading();
        RetrofitManager.getInstance().getDefaultReq().getPrintNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PrintTodayDataNumBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PrintTodayDataNumBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PrintTodayDataNumBean printTodayDataNumBean) {
                        if(printTodayDataNumBean.getCode()==0) {
                            // A result of 3 is stored as mPrintNum and shown as "3次".
                            mPrintNum = printTodayDataNumBean.getResult();
                            mTvPrintNum.setText(mPrintNum+"次");
                        }else{
                            ToastUtil.showShortToast(printTodayDataNumBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 停车场追缴收费统计
     */
    private void recoverPayInfo() {
        RetrofitManager.getInstance().getDefaultReq().RecoverPayInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RecoverPayInfoBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<RecoverPayInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(RecoverPayInfoBean mRecoverPayInfoBean1) {
                        if (mRecoverPayInfoBean1.getCode() == 0) {
                            RecoverPayInfoBean.ResultBean mResultBean = mRecoverPayInfoBean1.getResult();
                            mRecoverPayInfoBean=mRecoverPayInfoBean1;
                            // The amount is passed through MoneyConverUtil.convertFentoYuan before
                            // display, while the two counts get 笔 and 辆 suffixes.
                            tvZjtj.setText(MoneyConverUtil.convertFentoYuan(mResultBean.getZjje()));
                            tvZjddsl.setText(mResultBean.getZjbs() + "笔");
                            tvZjcl.setText(mResultBean.getZjcl() + "辆");
                        } else {
                            ToastUtil.showShortToast(mRecoverPayInfoBean1.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取修改车场是否修改过记录
     */
    private void getUpdateCount() {
        RetrofitManager.getInstance().getDefaultReq().getUpdateCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CommonBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<CommonBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(CommonBean commonBean) {
                        if (commonBean.getCode() == 0) {
                            // The row is hidden until a reply with code 0 makes it visible.
                            rlXgcz.setVisibility(View.VISIBLE);
                            tvXgcz.setText(commonBean.getResult() + "次");
                        } else {
                            ToastUtil.showShortToast(commonBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 交班人收费统计
     */
    private void payInfo() {

            // The user id is read from SPUtil key "id", with "-1" when nothing is stored, and
            // placed under "yhid" in an inner object that is then wrapped under "parameter" in the
            // request body.
            JSONObject jsonObject = new RequestParams().put("yhid", SPUtil.getStringData("id", "-1")).getJsonObject();
            RequestBody body = new RequestParams()
                    .put("parameter",jsonObject)
                    .getBody();
            RetrofitManager.getInstance().getDefaultReq().PayInfo(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<PayInfoBean>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Subscriber<PayInfoBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Showing content on error as well keeps the loading state from
                            // staying on screen after a failed request.
                            multipleStatusView.showContent();
                            ToastUtil.showShortToast(e.getMessage());
                        }

                        @Override
                        public void onNext(PayInfoBean mPayInfoBean1) {
                            // The content view is shown as soon as any payment reply arrives,
                            // whatever its code; an error in onError shows it as well.
                            multipleStatusView.showContent();
                            if (mPayInfoBean1.getCode() == 0) {
                                mPayInfoBean=mPayInfoBean1;
                                List<PayInfoBean.ResultBean.PaymentRecordHistoryZfqdSumVosBean> mList = mPayInfoBean1.getResult().getPaymentRecordHistoryZfqdSumVos();
                                // setNewData replaces the list's rows with this reply's entries.
                                payInfoAdapter.setNewData(mList);
                                tvSftj.setText(MoneyConverUtil.convertFentoYuan(mPayInfoBean1.getResult().getZje()));
                            } else {
                                ToastUtil.showShortToast(mPayInfoBean1.getMessage());
                            }
                        }
                    });

    }

    /**
     * Sets up the payment list so all rows are laid out inside the page instead of scrolling on
     * their own; the layout manager is reused if one already exists, while a new adapter is
     * created on every call.
     */
    private void initAdapter() {
        if (manager == null) {
            manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    // Returning false stops the list from scrolling vertically by itself, so the
                    // surrounding layout does the scrolling.
                    return false;
                }
            };
        }
        recyclerPayinfo.setNestedScrollingEnabled(false);
        recyclerPayinfo.setHasFixedSize(true);
        recyclerPayinfo.setFocusable(false);
        payInfoAdapter = new PayInfoAdapter(R.layout.item_pay_info);
        recyclerPayinfo.setLayoutManager(manager);
        recyclerPayinfo.setAdapter(payInfoAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
