/*
 * Shows the payment screen for one or several orders. A sticky MessageEvent carries an
 * EventBusContentBean, and the event's code decides three things: which payment request is sent,
 * which title is shown, and whether a PDA operation report goes out. Requests run through
 * RetrofitManager on the io scheduler, and results are handled on the main thread, where
 * MultipleStatusView switches between loading, content, empty and error. For most flows a QR image
 * from the response is drawn into ivPay. For the scan-user flow the response id goes into
 * paymentId, the scanner opens, and the decoded text is sent as an auth code. A later
 * payment-success event either closes the screens or forwards a receipt bean to the print screen.
 */
package com.bravarex.pda.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.EmptyBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.PayBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.BitmapUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;
import com.bravarex.pda.zxing.android.CaptureActivity;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentActivity extends BaseActivity {


    /**
     * These view fields are package-visible because PaymentActivity_ViewBinding assigns them
     * directly by id, and its unbind sets them back to null.
     */
    TextView tvZfqd;
    ImageView ivPay;
    ImageView ivCommonBack;
    TextView tvCommonTitle;
    MultipleStatusView multipleStatusView;
    TextView tvZfje;
    LinearLayout mLinearLayoutRefreshPayView;

    /**
     * Holds the last QR image decoded from a response so that onDestroy can recycle it.
     */
    private Bitmap bitmap;
    EventBusContentBean contentBean;
    /**
     * The last event handled, kept so the refresh click can replay initData with it. It stays null
     * until the first sticky event arrives.
     */
    MessageEvent event;
    /**
     * Once the refresh click sets this, it stays true. Replayed initData calls then resend the
     * payment request but skip the pdaOperation report.
     */
    private boolean isRefresh = false;
    /**
     * Copied from the bean on each initData. receiveEvent compares it with 3 to choose between
     * closing screens and starting the print flow.
     */
    private int zfzt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(PaymentActivity.this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public void configViews() {

    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initDatas() {

    }

    /**
     * Both bound views route here. The binding's listener already debounces, and AntiShakeUtil
     * adds a second check on top.
     */
    public void onViewClicked(View view) {
        if (AntiShakeUtil.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.linearlayout_refresh_pay_view:
                multipleStatusView.showLoading();
                if (event != null) {
                    // isRefresh is set before the replay so that initData repeats only the payment
                    // request, not the operation report.
                    isRefresh = true;
                    initData(event);
                }
                break;
        }
    }

    @Override
    protected void receiveStickyEvent(MessageEvent messageEvent) {
        // The event is stored before it is handled so the refresh view can replay the same event
        // later.
        this.event = messageEvent;
        initData(messageEvent);
    }

    /**
     * The recordList for batch requests. findOrderPayBatch parses it from the bean's ddidAndRwsj
     * text on each call.
     */
    private JSONArray array;

    /**
     * Each case first reads contentBean, then picks a request by code. Batch codes send the
     * ddidAndRwsj array text. Single codes send jlid and rwsj as one record.
     * CODE_ORDER_PAY_POLYMERIZE uses xftOrderQrCode instead. Cash codes pass zffs 5 with
     * TYPE_OTHER, scan-user codes pass SAN_USERS_WX_PAY_CODE with its own trade type, and the
     * others pass 19 with TYPE_SCAN_QRCODE. An unknown code sends nothing and changes no view.
     */
    private void initData(MessageEvent messageEvent) {
        contentBean = (EventBusContentBean) messageEvent.getData();
        // Stored in the field for receiveEvent; each request below is also passed the same value
        // directly.
        zfzt = contentBean.getZfzt();
        switch (messageEvent.getCode()) {
            case CodeConfig.HAUXIABANKPAY_BATCH:
                findOrderPayBatch(contentBean.getDdidAndRwsj().toString(), contentBean.getZfqd(), 19, contentBean.getZfzt(), AppConfig.TYPE_SCAN_QRCODE);
                tvCommonTitle.setText("线上支付");
                tvZfje.setText(MoneyConverUtil.convertFentoYuan(contentBean.getQkje()));
                if (!isRefresh) {
                    // In batch cases the report's details are the joined ddid values. For example,
                    // records with ddid 7 and 9 give "7,9".
                    pdaOperation(getDdids(contentBean.getDdidAndRwsj().toString()), contentBean.getQkje());
                }
                break;
            case CodeConfig.HAUXIABANKPAY:
                findOrderPay(contentBean.getJlid(), contentBean.getRwsj(), contentBean.getZfqd(), 19, contentBean.getZfzt(), AppConfig.TYPE_SCAN_QRCODE);
                tvCommonTitle.setText("线上支付");
                tvZfje.setText(MoneyConverUtil.convertFentoYuan(contentBean.getQkje()));
                if (!isRefresh) {
                    // In single cases the record id is reported as plain text, and qkje goes out
                    // unchanged as sfje.
                    pdaOperation(String.valueOf(contentBean.getJlid()), contentBean.getQkje());
                }
                break;
            case CodeConfig.CONSTRUCTIONCOMMERCIALPAY:
                findOrderPay(contentBean.getJlid(), contentBean.getRwsj(), contentBean.getZfqd(), 19, contentBean.getZfzt(), AppConfig.TYPE_SCAN_QRCODE);
                tvCommonTitle.setText("电子支付");
                tvZfje.setText(MoneyConverUtil.convertFentoYuan(contentBean.getQkje()));
                if (!isRefresh) {
                    pdaOperation(String.valueOf(contentBean.getJlid()), contentBean.getQkje());
                }
                break;
            case CodeConfig.INDUSTRIAlLANDCOMMERCIALPAY:
                findOrderPay(contentBean.getJlid(), contentBean.getRwsj(), contentBean.getZfqd(), 19, contentBean.getZfzt(), AppConfig.TYPE_SCAN_QRCODE);
                tvCommonTitle.setText("电子支付");
                tvZfje.setText(MoneyConverUtil.convertFentoYuan(contentBean.getQkje()));
                if (!isRefresh) {
                    pdaOperation(String.valueOf(contentBean.getJlid()), contentBean.getQkje());
                }
                break;
            case CodeConfig.CODE_ORDER_PAY_BATCH_SCAN_USERS_WX_PAY:
                findOrderPayBatch(contentBean.getDdidAndRwsj().toString(), contentBean.getZfqd(), AppConfig.SAN_USERS_WX_PAY_CODE, contentBean.getZfzt(), AppConfig.TYPE_SAN_USERS_WX_PAY_CODE);
                tvCommonTitle.setText("多笔扫用户微信支付码");
                tvZfje.setText(MoneyConverUtil.convertFentoYuan(contentBean.getQkje()));
                if (!isRefresh) {
                    pdaOperation(getDdids(contentBean.getDdidAndRwsj().toString()), contentBean.getQkje());
                }
                break;
            case CodeConfig.CODE_ORDER_PAY_BATCH_POLYMERIZE:
                findOrderPayBatch(contentBean.getDdidAndRwsj().toString(), contentBean.getZfqd(), 19, contentBean.getZfzt(), AppConfig.TYPE_SCAN_QRCODE);
                tvCommonTitle.setText("多笔聚合支付");
                tvZfje.setText(MoneyConverUtil.convertFentoYuan(contentBean.getQkje()));
                if (!isRefresh) {
                    pdaOperation(getDdids(contentBean.getDdidAndRwsj().toString()), contentBean.getQkje());
                }
                break;
            case CodeConfig.CODE_ORDER_PAY_BATCH_CASH:
                findOrderPayBatch(contentBean.getDdidAndRwsj().toString(), contentBean.getZfqd(), 5, contentBean.getZfzt(), AppConfig.TYPE_OTHER);
                tvCommonTitle.setText("现金多笔支付");
                tvZfje.setText(MoneyConverUtil.convertFentoYuan(contentBean.getQkje()));
                if (!isRefresh) {
                    pdaOperation(getDdids(contentBean.getDdidAndRwsj().toString()), contentBean.getQkje());
                }
                break;
            case CodeConfig.CODE_ORDER_PAY_BATCH_ALI:
                findOrderPayBatch(contentBean.getDdidAndRwsj().toString(), contentBean.getZfqd(), 19, contentBean.getZfzt(), AppConfig.TYPE_SCAN_QRCODE);
                tvCommonTitle.setText("支付宝多笔支付");
                tvZfje.setText(MoneyConverUtil.convertFentoYuan(contentBean.getQkje()));
                if (!isRefresh) {
                    pdaOperation(getDdids(contentBean.getDdidAndRwsj().toString()), contentBean.getQkje());
                }
                break;
            case CodeConfig.CODE_ORDER_PAY_BATCH_WX:
                findOrderPayBatch(contentBean.getDdidAndRwsj().toString(), contentBean.getZfqd(), 19, contentBean.getZfzt(), AppConfig.TYPE_SCAN_QRCODE);
                tvCommonTitle.setText("微信多笔支付");
                tvZfje.setText(MoneyConverUtil.convertFentoYuan(contentBean.getQkje()));
                if (!isRefresh) {
                    pdaOperation(getDdids(contentBean.getDdidAndRwsj().toString()), contentBean.getQkje());
                }
                break;
            case CodeConfig.CODE_ORDER_PAY_SCAN_USERS_WX_PAY:
                findOrderPay(contentBean.getJlid(), contentBean.getRwsj(), contentBean.getZfqd(), AppConfig.SAN_USERS_WX_PAY_CODE, contentBean.getZfzt(), AppConfig.TYPE_SAN_USERS_WX_PAY_CODE);
                tvCommonTitle.setText("单笔扫用户微信支付码");
                tvZfje.setText(MoneyConverUtil.convertFentoYuan(contentBean.getQkje()));
                if (!isRefresh) {
                    pdaOperation(String.valueOf(contentBean.getJlid()), contentBean.getQkje());
                }
                break;
            case CodeConfig.CODE_ORDER_PAY_POLYMERIZE:
                // This is the only case that uses xftOrderQrCode. It sends jlid as orderId
                // together with hphm and cpys, and does not use zfqd or rwsj.
                xftOrderQrCode(contentBean.getJlid(), contentBean.getHphm(), contentBean.getCpys(), contentBean.getZfzt());
                tvCommonTitle.setText("单笔聚合支付");
                tvZfje.setText(MoneyConverUtil.convertFentoYuan(contentBean.getQkje()));
                if (!isRefresh) {
                    pdaOperation(String.valueOf(contentBean.getJlid()), contentBean.getQkje());
                }
                break;
            case CodeConfig.CODE_ORDER_PAY_CASH:
                findOrderPay(contentBean.getJlid(), contentBean.getRwsj(), contentBean.getZfqd(), 5, contentBean.getZfzt(), AppConfig.TYPE_OTHER);
                tvCommonTitle.setText("现金单笔支付");
                tvZfje.setText(MoneyConverUtil.convertFentoYuan(contentBean.getQkje()));
                if (!isRefresh) {
                    pdaOperation(String.valueOf(contentBean.getJlid()), contentBean.getQkje());
                }
                break;
            case CodeConfig.CODE_ORDER_PAY_ALI:
                findOrderPay(contentBean.getJlid(), contentBean.getRwsj(), contentBean.getZfqd(), 19, contentBean.getZfzt(), AppConfig.TYPE_SCAN_QRCODE);
                tvCommonTitle.setText("支付宝单笔支付");
                tvZfje.setText(MoneyConverUtil.convertFentoYuan(contentBean.getQkje()));
                if (!isRefresh) {
                    pdaOperation(String.valueOf(contentBean.getJlid()), contentBean.getQkje());
                }
                break;
            case CodeConfig.CODE_ORDER_PAY_WX:
                findOrderPay(contentBean.getJlid(), contentBean.getRwsj(), contentBean.getZfqd(), 19, contentBean.getZfzt(), AppConfig.TYPE_SCAN_QRCODE);
                tvCommonTitle.setText("微信单笔支付");
                tvZfje.setText(MoneyConverUtil.convertFentoYuan(contentBean.getQkje()));
                if (!isRefresh) {
                    pdaOperation(String.valueOf(contentBean.getJlid()), contentBean.getQkje());
                }
                break;
            // Any other code leaves the title, the amount and the loading state unchanged.
            default:
                break;
        }
    }

    @Override
    protected void receiveEvent(MessageEvent event) {
        // Only the payment-success code is handled; every other event passes through with no
        // effect.
        if (event.getCode() == CodeConfig.JPUSH_PAYMENT_SUCCESS) {
            ToastUtil.showSuccessToast(R.layout.view_toast, "支付成功");
            // zfzt here is the field set by the last initData, not a value from this event.
            if (zfzt == 3) {
                ActivityStack.getInstance().finishActivity(PaymentActivity.class);
                ActivityStack.getInstance().finishActivity(CarOutAfterInfoActivity.class);
                ActivityStack.getInstance().finishActivity(ChargeManageDetailActivity.class);
            } else {
                // This local contentBean shadows the field. Only five values are copied into a
                // fresh bean for the print screen.
                EventBusContentBean eventBusContentBean = (EventBusContentBean) event.getData();
                EventBusContentBean contentBean = new EventBusContentBean();
                contentBean.setTsjlid(eventBusContentBean.getTsjlid());
                contentBean.setHphm(eventBusContentBean.getHphm());
                contentBean.setPayTime(eventBusContentBean.getPayTime());
                contentBean.setPaymentAmount(eventBusContentBean.getPaymentAmount());
                contentBean.setPayRcdId(eventBusContentBean.getPayRcdId());
                // The sticky event is posted before the print activity starts, so it is already
                // held when that screen reads it.
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_CHARGE_RECORD_TO_PRINT, contentBean));
                startActivityByIntent(ChargeRecordPrintActivity.class);
            }
        }
    }

    /**
     * Wraps a single {ddid, rwsj} record in recordList under parameter, giving
     * {"parameter":{"zfqd":..,"zffs":..,"zfzt":..,"tradeType":..,"dataSource":"1","recordList":[{"ddid":..,"rwsj":..}]}}.
     * Inside onNext, zfqd, zffs and zfzt are this method's arguments, not the fields. A zero code
     * leads one of three ways: cash ends the flow, the scan-user zffs stores the result and opens
     * the scanner, and anything else decodes the result into the QR image.
     */
    private void findOrderPay(long ddid, String rwsj, int zfqd, int zffs, int zfzt, int tradeType) {
        multipleStatusView.showLoading();
        JSONObject jsonObject1 = new RequestParams()
                .put("ddid", ddid)
                .put("rwsj", rwsj)
                .getJsonObject();
        JSONArray array = new JSONArray().put(jsonObject1);
        JSONObject jsonObject = new RequestParams()
                .put("zfqd", zfqd)
                .put("zffs", zffs)
                .put("zfzt", zfzt)
                .put("tradeType", tradeType)
                .put("dataSource", "1")
                .put("recordList", array)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .parkOrderPay(body)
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
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        if (payBean.getCode() == 0) {
                            // Cash path: when zfzt is 3 the payment, car-out and charge-detail
                            // screens are finished; otherwise MainActivity is started.
                            if (zfqd == AppConfig.CASHPAY) {
                                ToastUtil.showSuccessToast(R.layout.view_toast, "现金支付成功");
                                if (zfzt == 3) {
                                    ActivityStack.getInstance().finishActivity(PaymentActivity.class);
                                    ActivityStack.getInstance().finishActivity(CarOutAfterInfoActivity.class);
                                    ActivityStack.getInstance().finishActivity(ChargeManageDetailActivity.class);
                                } else {
                                    startActivityByIntent(MainActivity.class);
                                }
                            } else {
                                if (zffs == AppConfig.SAN_USERS_WX_PAY_CODE) {
                                    // The empty state is shown because no image is drawn in this
                                    // flow. paymentId has to be set before the scanner returns,
                                    // since onActivityResult reads it.
                                    multipleStatusView.showEmpty();
                                    paymentId = payBean.getResult();
                                    Intent intent = new Intent(PaymentActivity.this, CaptureActivity.class);
                                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                                } else {
                                    multipleStatusView.showContent();
                                    // BitmapUtil turns the result string into a Bitmap, which is
                                    // kept in the field so onDestroy can recycle it.
                                    bitmap = BitmapUtil.stringtoBitmap(payBean.getResult());
                                    ivPay.setImageBitmap(bitmap);
                                }
                            }
                        } else {
                            // A nonzero code shows the error state together with the server
                            // message.
                            multipleStatusView.showError();
                            ToastUtil.showShortToast(payBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Handles responses the same way as findOrderPay but posts to parkOrderPayBatch. Its
     * recordList is parsed from ddidAndRwsj, which must be JSON array text such as
     * [{"ddid":7,"rwsj":"..."}].
     */
    private void findOrderPayBatch(String ddidAndRwsj, int zfqd, int zffs, int zfzt, int tradeType) {
        multipleStatusView.showLoading();
        try {
            // If parsing fails, the stack trace is printed and array keeps its previous value,
            // which is null on the first call; the request is still sent.
            array = new JSONArray(ddidAndRwsj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new RequestParams()
                .put("zfqd", zfqd)
                .put("zffs", zffs)
                .put("zfzt", zfzt)
                .put("tradeType", tradeType)
                .put("dataSource", "1")
                .put("recordList", array)
                .getJsonObject();

        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .parkOrderPayBatch(body)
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
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        if (payBean.getCode() == 0) {
                            if (zfqd == AppConfig.CASHPAY) {
                                ToastUtil.showSuccessToast(R.layout.view_toast, "现金支付成功");
                                if (zfzt == 3) {
                                    ActivityStack.getInstance().finishActivity(PaymentActivity.class);
                                    ActivityStack.getInstance().finishActivity(CarOutAfterInfoActivity.class);
                                    ActivityStack.getInstance().finishActivity(ChargeManageDetailActivity.class);
                                } else {
                                    startActivityByIntent(MainActivity.class);
                                }
                            } else {
                                if (zffs == AppConfig.SAN_USERS_WX_PAY_CODE) {
                                    multipleStatusView.showEmpty();
                                    paymentId = payBean.getResult();
                                    Intent intent = new Intent(PaymentActivity.this, CaptureActivity.class);
                                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                                } else {
                                    multipleStatusView.showContent();
                                    bitmap = BitmapUtil.stringtoBitmap(payBean.getResult());
                                    ivPay.setImageBitmap(bitmap);
                                }
                            }
                        } else {
                            multipleStatusView.showError();
                            ToastUtil.showShortToast(payBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds its own body: zffs fixed at 19, cjlx fixed at 1, cjid from SPUtil key id, and no
     * recordList. It posts to xftOrderQrCode.
     */
    private void xftOrderQrCode(long orderId, String hphm, int cpys, int zfzt) {
        multipleStatusView.showLoading();
        JSONObject jsonObject = new RequestParams()
                .put("orderId", orderId)
                .put("zffs", 19)
                .put("zfzt", zfzt)
                .put("cjlx", 1)
                .put("cjid", Integer.parseInt(SPUtil.getStringData("id", "-1")))
                .put("hphm", hphm)
                .put("cpys", cpys)
                .put("dataSource", "1")
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();

        RetrofitManager.getInstance().getDefaultReq()
                .xftOrderQrCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        multipleStatusView.showError();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        // The content state is shown whatever the code is; only a zero code draws
                        // a new image, and any other code only shows a toast.
                        multipleStatusView.showContent();
                        if (payBean.getCode() == 0) {
                            bitmap = BitmapUtil.stringtoBitmap(payBean.getResult());
                            ivPay.setImageBitmap(bitmap);
                        } else {
                            ToastUtil.showShortToast(payBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Joins the ddid of each object in a JSON array text with commas, leaving no trailing comma.
     * For example, [{"ddid":7},{"ddid":9}] gives "7,9". Null or empty input returns null, and
     * pdaOperation then sends nothing. If parsing or a lookup fails partway, the ids appended so
     * far are returned.
     */
    private String getDdids(String string) {
        if (TextUtils.isEmpty(string))
            return null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            JSONArray jsonArray = new JSONArray(string);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // Only the last element is appended without a following comma.
                if (length - 1 == i) {
                    stringBuilder.append(jsonArray.getJSONObject(i).get("ddid"));
                } else {
                    stringBuilder.append(jsonArray.getJSONObject(i).get("ddid")).append(",");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 上报PDA操作（type 3）及收费金额
     */
    private void pdaOperation(String details, int sfje) {
        // A null details value, which getDdids returns for empty input, skips the report entirely.
        if (details == null) return;
        JSONObject jsonObject = new RequestParams()
                .put("type", 3)
                .put("details", details)
                .put("sfje", sfje)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .pdaOperation(body)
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
     * The request code matched in onActivityResult for the scanner that opens after a scan-user
     * pay response.
     */
    private static final int REQUEST_CODE_SCAN = 1;
    /**
     * The intent extra under which the scanner returns its decoded text.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    /**
     * Set from the pay response result just before the scanner opens, and sent later as jlid
     * together with the scanned auth code.
     */
    private String paymentId;

    /**
     * 扫码结果回调
     *
     * @param requestCode 请求码
     * @param resultCode  返回码 当resultCode 为 RESULT_OK的时候才进行处理
     * @param data        返回的内容
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that returns data continues. Otherwise the screen stays in the
        // empty state.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK && data != null) {
            sanUsersWxPay(paymentId, data.getStringExtra(DECODED_CONTENT_KEY));
        }
    }

    /**
     * 扫用户微信二维码支付
     *
     * @param jlid     流水号
     * @param authCode 授权口令
     */
    private void sanUsersWxPay(String jlid, String authCode) {
        // The dialog stays up until onNext or onError calls disMissDialog.
        showDialog();
        JSONObject jsonObject = new RequestParams()
                .put("jlid", jlid)
                .put("authCode", authCode)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();
        // This flow only shows a toast. Closing screens or printing happens only when receiveEvent
        // gets the payment-success event.
        RetrofitManager.getInstance().getDefaultReq()
                .authCodePay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        disMissDialog();
                        // A zero code shows the success toast with the server message. Any other
                        // code shows the message as a plain toast.
                        if (payBean.getCode() == 0) {
                            ToastUtil.showSuccessToast(R.layout.view_toast, payBean.getMessage());
                        } else {
                            ToastUtil.showShortToast(payBean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pixels of the last decoded QR image; bitmap stays null when no image was ever
        // drawn.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

}
