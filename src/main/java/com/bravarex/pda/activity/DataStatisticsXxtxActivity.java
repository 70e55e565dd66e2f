/*
 * Fetches charge, parking-record, recovery and parking-fee-rate statistics from the backend and
 * writes them into bound TextViews. initDatas reveals the three layout sections and starts the
 * charge request. The other three requests start only when that response succeeds with an empty
 * result message; otherwise a non-cancelable dialog appears whose confirm button closes the
 * screen. Each request runs on an IO thread, delivers on the main thread and is cut off when the
 * activity is destroyed. The callbacks share multipleStatusView, switching it back to content, and
 * report errors or nonzero codes as short toasts.
 */
package com.bravarex.pda.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.ParkingRecordBean;
import com.bravarex.pda.bean.PayInfoNewBean;
import com.bravarex.pda.bean.RecoverPayInfoBean;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataStatisticsXxtxActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_tccltj)
    TextView tvTccltj;
    @BindView(R.id.tv_rwcz)
    TextView tvRwcz;
    @BindView(R.id.tv_lwcz)
    TextView tvLwcz;
    @BindView(R.id.tv_sfcz)
    TextView tvSfcz;
    @BindView(R.id.tv_zjcl)
    TextView tvZjcl;
    @BindView(R.id.tv_zjddsl)
    TextView tvZjddsl;
    @BindView(R.id.tv_sftj)
    TextView tvSftj;
    @BindView(R.id.tv_ysje)
    TextView tvYsje;
    @BindView(R.id.tv_hjzf)
    TextView tvHjzf;
    @BindView(R.id.tv_app_zfje)
    TextView tvAppZfje;
    @BindView(R.id.tv_wx_zfje)
    TextView tvWxZfje;
    @BindView(R.id.tv_qrcode_zfje)
    TextView tvQrcodeZfje;
    @BindView(R.id.tv_other_zfje)
    TextView tvOtherZfje;
    @BindView(R.id.tv_today_payment_rate)
    TextView tvTodayPaymentRate;
    @BindView(R.id.tv_zjtj)
    TextView tvZjtj;
    @BindView(R.id.tv_month_zjtj)
    TextView tvMonthZjtj;
    @BindView(R.id.tv_cps2)
    TextView tvCps2;
    @BindView(R.id.tv_cps3)
    TextView tvCps3;
    @BindView(R.id.tv_cps4)
    TextView tvCps4;
    @BindView(R.id.tv_parking_fee_rate)
    TextView tvParkingFeeRate;
    @BindView(R.id.tv_yljsh)
    TextView tvyljsh;
    @BindView(R.id.tv_yljccsh)
    TextView tvyljccsh;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.relative_y1)
    RelativeLayout mRelativeLayoutY1;
    @BindView(R.id.relative_y2)
    RelativeLayout mRelativeLayoutY2;
    @BindView(R.id.relative_y3)
    RelativeLayout mRelativeLayoutY3;

    @BindView(R.id.tv_yljcctj)
    TextView mTextViewYLJCZTJ;

    /**
     * Holds the last dialog built by switchDialog so its confirm listener can dismiss it; it is
     * null until switchDialog first runs.
     */
    private AlertDialog messageDialog;

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_statistics_xxtx;
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("工作数据统计");
    }

    /**
     * The sections are made visible before any data arrives, and their text fills in as each
     * response lands; the three follow-up requests finish in no fixed order.
     */
    @Override
    public void initDatas() {
        //数据统计
        mRelativeLayoutY1.setVisibility(View.VISIBLE);
        mRelativeLayoutY2.setVisibility(View.VISIBLE);
        mRelativeLayoutY3.setVisibility(View.VISIBLE);
        payInfoNew(); //收费信息，停车记录，追缴布告信息
    }

    /**
     * Only the back icon is bound here, so the default branch is reached only if other ids are
     * added to the annotation.
     */
    @OnClick(R.id.iv_common_back)
    public void onViewClicked(View view) {
        // This returns early when AntiShakeUtil flags the click, on top of ButterKnife's own
        // debouncing in the binding class.
        if (AntiShakeUtil.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this); //kill当前的activity
                break;
            default:
                break;
        }
    }

    //停车记录统计
    private void parkingRecord() {
        // The loading state is cleared by any onNext that arrives, and by this request's onError,
        // so a failed request does not leave the loading view up.
        multipleStatusView.showLoading();
        // subscribeOn moves the network call off the main thread, and observeOn brings callbacks
        // back to it so views can be touched. bindUntilEvent(DESTROY) unsubscribes when the
        // activity is destroyed, so no callback runs against released views.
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
                        multipleStatusView.showContent();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ParkingRecordBean parkingRecordBean) {
                        multipleStatusView.showContent();
                        // Code 0 means success; any other code shows the server message and leaves
                        // the fields unchanged. Counts get a unit appended, so a tccltj of 12
                        // renders as 12笔.
                        if (parkingRecordBean.getCode() == 0) {
                            ParkingRecordBean.ResultBean result = parkingRecordBean.getResult();
                            tvTccltj.setText(result.getTccltj() + "笔");
                            tvRwcz.setText(result.getRwsl() + "笔");
                            tvLwcz.setText(result.getLwsl() + "笔");
                            tvSfcz.setText(result.getSfsl() + "笔");
                            mTextViewYLJCZTJ.setText(result.getMonthCount() + "笔");
                        } else {
                            ToastUtil.showShortToast(parkingRecordBean.getMessage());
                        }
                    }
                });
    }

    //追缴信息统计
    private void recoverPayInfo() {
        // Unlike parkingRecord, this does not show a loading state, and its onError leaves the
        // status view as it is; only onNext switches it to content.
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
                    public void onNext(RecoverPayInfoBean recoverPayInfoBean) {
                        multipleStatusView.showContent();
                        if (recoverPayInfoBean.getCode() == 0) {
                            RecoverPayInfoBean.ResultBean result = recoverPayInfoBean.getResult();
                            tvZjddsl.setText(result.getZjbs() + "笔");//追缴布告数量
                            tvZjcl.setText(result.getZjcl() + "辆");//追缴车辆
                        } else {
                            ToastUtil.showShortToast(recoverPayInfoBean.getMessage());
                        }
                    }
                });
    }


    //收费信息统计
    private void payInfoNew() {
        // There is no loading state here, and this response decides whether the other three
        // requests run at all.
        RetrofitManager.getInstance().getDefaultReq()
                .pdaChargeStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PayInfoNewBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PayInfoNewBean payInfoNewBean) {
                        multipleStatusView.showContent();
                        if (payInfoNewBean.getCode() == 0) {
                            // TextUtils.isEmpty treats null and "" alike, so a null message also
                            // starts the three follow-up requests. A non-empty message opens the
                            // blocking dialog instead and skips them.
                            if (TextUtils.isEmpty(payInfoNewBean.getResult().getMessage())) {
                                parkingRecord();
                                recoverPayInfo();
                                parkingFeeRate();
                            } else { //提示弹窗
                                switchDialog(payInfoNewBean.getResult().getMessage());
                            }
                            // The amounts below are written whether or not the dialog opened, so
                            // they stay visible behind it. Both tvSftj and tvHjzf show
                            // getTotalPay.
                            tvZjtj.setText(MoneyConverUtil.convertFentoYuan(payInfoNewBean.getResult().getDayValidPayment()));
                            tvSftj.setText(MoneyConverUtil.convertFentoYuan(payInfoNewBean.getResult().getTotalPay()));
                            tvYsje.setText(MoneyConverUtil.convertFentoYuan(payInfoNewBean.getResult().getYsjeSum()));
                            tvHjzf.setText(MoneyConverUtil.convertFentoYuan(payInfoNewBean.getResult().getTotalPay()));
                            tvAppZfje.setText(MoneyConverUtil.convertFentoYuan(payInfoNewBean.getResult().getAppPayment()));
                            tvWxZfje.setText(MoneyConverUtil.convertFentoYuan(payInfoNewBean.getResult().getOfficialAccountPay()));
                            tvQrcodeZfje.setText(MoneyConverUtil.convertFentoYuan(payInfoNewBean.getResult().getScanPay()));
                            tvOtherZfje.setText(MoneyConverUtil.convertFentoYuan(payInfoNewBean.getResult().getOtherPay()));
                            // A null rate displays 0%; otherwise the value is concatenated with a
                            // percent sign, so a rate of 85 becomes 85%.
                            if (payInfoNewBean.getResult().getPaymentRate() == null) {
                                tvTodayPaymentRate.setText("0%");
                            } else {
                                tvTodayPaymentRate.setText(payInfoNewBean.getResult().getPaymentRate() + "%");
                            }
                            tvCps2.setText(MoneyConverUtil.convertFentoYuan(payInfoNewBean.getResult().getTotalCPS2()));
                            tvCps3.setText(MoneyConverUtil.convertFentoYuan(payInfoNewBean.getResult().getTotalCPS3()));
                            tvCps4.setText(MoneyConverUtil.convertFentoYuan(payInfoNewBean.getResult().getTotalCPS4()));

                            tvMonthZjtj.setText(MoneyConverUtil.convertFentoYuan(payInfoNewBean.getResult().getMonthValidPayment()));

                            //营利月金额
                            tvyljsh.setText(MoneyConverUtil.convertFentoYuan(payInfoNewBean.getResult().getMonthRealPayment()));

                        } else {
                            ToastUtil.showShortToast(payInfoNewBean.getMessage());
                        }

                    }
                });
    }


    //弹出提示窗
    public void switchDialog(String text) {
        // With setCancelable(false), back presses and outside taps do nothing, so the confirm
        // button is the only way out, and it finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View messageDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_message_show_title, null);
        builder.setCancelable(false);
        builder.setCustomTitle(messageDialogView);
        builder.setMessage(text);
        TextView tvTitle = (TextView) messageDialogView.findViewById(R.id.tv_title);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed explicitly so it does not outlive the window of the
                // finishing activity.
                DataStatisticsXxtxActivity.this.finish();//kill当前的Activity
                messageDialog.dismiss();

            }
        });

        messageDialog = builder.create();

        // show() must come before getButton, because the dialog's buttons are created when it is
        // first shown; the styling below applies to those live buttons.
        messageDialog.show();
        Button negativeButton = messageDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button positiveButton = messageDialog.getButton(AlertDialog.BUTTON_POSITIVE);

        negativeButton.setTextColor(getResources().getColor(R.color.text_dark));
        positiveButton.setTextColor(getResources().getColor(R.color.text_dark));

        // setTextSize with a single float argument uses scaled pixels (sp).
        negativeButton.setTextSize(18);
        positiveButton.setTextSize(18);

    }

    //车场收费率及月收入统计
    private void parkingFeeRate() {
        // The ccbh value from SPUtil, with "-1" passed as the second argument, is wrapped in an
        // inner JSON object. That object is then placed under the key parameter of the request
        // body.
        JSONObject object = new RequestParams().put("ccbh", SPUtil.getStringData("ccbh", "-1")).getJsonObject();
        RequestBody body = new RequestParams().put("parameter", object).getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .getGarageChargeRate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PayInfoNewBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PayInfoNewBean payInfoNewBean) {
                        multipleStatusView.showContent();
                        if (payInfoNewBean.getCode() == 0) {
                            // This call reuses PayInfoNewBean but reads only payRate and
                            // paymentMonth from its result.
                            tvParkingFeeRate.setText(payInfoNewBean.getResult().getPayRate() + "%");
                            tvyljccsh.setText(MoneyConverUtil.convertFentoYuan(payInfoNewBean.getResult().getPaymentMonth()));
                        } else {
                            ToastUtil.showShortToast(payInfoNewBean.getMessage());
                        }
                    }
                });
    }
}
