/*
 * Shows a vehicle's unpaid parking orders, which arrive as a sticky event-bus message, lets the
 * operator tick some or all of them, and starts payment for the ticked set. receiveStickyEvent
 * fills recordsBeans, the list adapter and a berth-detail bean taken from the first record. The
 * per-row checkbox handler and the select-all button both recompute the displayed total from the
 * rows' checked flags. The pay button opens an action sheet, and onOtherButtonClick handles the
 * choice: it gathers the ticked rows into paramsArray, picks single or merged mode by their count,
 * then either posts a sticky event and opens PaymentActivity or shows a cash dialog. cashPay and
 * the request helpers read the fields that onOtherButtonClick leaves behind, so they depend on it
 * having run first.
 */
package com.bravarex.pda.activity;

import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.centerm.smartpos.aidl.printer.AidlPrinter;
import com.centerm.smartpos.aidl.sys.AidlDeviceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.adapter.OweQueryByHphmAdapter;
import com.bravarex.pda.base.BasePrintActivity;
import com.bravarex.pda.bean.BerthDetailBean;
import com.bravarex.pda.bean.ChargeRuleBean;
import com.bravarex.pda.bean.EmptyBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.OweQueryBean;
import com.bravarex.pda.bean.PayBean;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.ActionSheet;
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
import com.bravarex.pda.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements ActionSheet.ActionSheetListener so that the payment-method sheet opened from the pay
 * button reports the chosen title back through onOtherButtonClick.
 */
public class ArrearsQueryListActivity extends BasePrintActivity implements ActionSheet.ActionSheetListener {

    ImageView ivCommonBack;
    TextView tvCommonTitle;
    /**
     * Shows how many records the received event carried, not how many are ticked.
     */
    TextView tvQfbs;
    RecyclerView oweQureyRecycler;
    //欠费总金额
    TextView tvYshj;
    /**
     * A TextView used as a toggle; its label switches between "全选" and "全不选" in step with
     * isAllChecked.
     */
    TextView cbAll;
    Button btnPay;
    /**
     * Built from the first received record only; both pay-response handlers read its ccbh, cwbh,
     * cpys, hphm and rwsj to call chargingRules.
     */
    private BerthDetailBean.ResultBean spaceBeanResult;
    private OweQueryBean oweQueryBean;
    /**
     * The same list object is handed to the adapter, so checked flags set on these beans are what
     * the rows render.
     */
    private List<OweQueryBean.ResultBean> recordsBeans;
    private OweQueryByHphmAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Reset and re-summed from the ticked rows on every action-sheet choice, in the same unit that
     * getQkje returns.
     */
    private int totalQkje = 0;//共计欠款
    private boolean isAllChecked = false;//是否全选
    /**
     * Set only from the result of a successful pay response; chargingRules checks it before using
     * the charge result.
     */
    private String onSitePaymentQrCode;//现场支付二维码
    /**
     * Set by onOtherButtonClick from the ticked count; cashPay and getBJXP branch on it.
     */
    private boolean isMergePay = false;//是否是合并支付
    /**
     * Holds one JSON object per ticked row, with keys ddid, rwsj, hphm and cpys, in list order; it
     * is rebuilt on each action-sheet choice.
     */
    private JSONArray paramsArray;
    /**
     * These four are copied from paramsArray's only entry in single mode; in merged mode they keep
     * whatever an earlier single choice left.
     */
    private String ddid = null;
    private String rwsj = null;
    private String hphm = null;
    private String cpys = null;
    /**
     * Decimal strings of the ticked count and ticked total; chargingRules parses qfje back into a
     * number.
     */
    private String qfbs;
    private String qfje;
    /**
     * Parsed copy of the batch record list in findOrderPayBatch; if parsing fails it keeps its
     * previous value.
     */
    private JSONArray array;


    @Override
    public void initWindow() {
        //修改沉浸式状态栏的颜色
        StatusBarUtil.setColor(this,getResources().getColor(R.color.statusbar),0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arrears_query_list;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {

    }

    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        // Only this message code is handled; events with any other code are ignored.
        if (event.getCode() == CodeConfig.CODE_OWE_QUERYBY_HPHM_DETAIL) {
            OweQueryBean oweQueryBean = (OweQueryBean) event.getData();
            recordsBeans = oweQueryBean.getResult();
            // The list must hold at least one record, because the title is read from get(0).
            tvCommonTitle.setText(recordsBeans.get(0).getHphm() + "欠费订单");
            // The layout manager is reused across repeated events, while the adapter is recreated
            // each time around the newly received list.
            if (manager == null)
                manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            adapter = new OweQueryByHphmAdapter(R.layout.item_owe_query, recordsBeans);

            oweQureyRecycler.setLayoutManager(manager);
            oweQureyRecycler.setAdapter(adapter);//设置适配器
            tvQfbs.setText(String.valueOf(recordsBeans.size()));

            // The berth bean takes its fields from the first record, so in merged mode the
            // charge-rule lookup uses that record's berth and plate.
            spaceBeanResult = new BerthDetailBean.ResultBean();
            if (oweQueryBean != null) {
                spaceBeanResult.setCcbh(oweQueryBean.getResult().get(0).getCcbh());
                spaceBeanResult.setCwbh(oweQueryBean.getResult().get(0).getCwbh());
                spaceBeanResult.setCpys(oweQueryBean.getResult().get(0).getCpys());
                spaceBeanResult.setHphm(oweQueryBean.getResult().get(0).getHphm());
                spaceBeanResult.setRwsj(oweQueryBean.getResult().get(0).getRwsj());
                spaceBeanResult.setId(oweQueryBean.getResult().get(0).getId());
            }


            // A row tap posts the row's record id as a sticky event before opening the detail
            // screen, so the message is already waiting when the new activity starts.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    EventBusContentBean eventBusContentBean = new EventBusContentBean();
                    eventBusContentBean.setJlid(recordsBeans.get(position).getId());
                    EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_OWE_QUERY_list_DETAIL, eventBusContentBean));
                    startActivityByIntent(ArrearsQueryDetailActivity.class);
                }
            });


            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on the row's checkbox child are handled; any other child view is
                    // ignored.
                    if (view.getId() == R.id.cb_check) {
                        if (recordsBeans.get(position).isChecked()) {
                            recordsBeans.get(position).setChecked(false);
                        } else {
                            recordsBeans.get(position).setChecked(true);
                        }

                        // The total and the count are recomputed over the whole list instead of
                        // being adjusted by the toggled row. For example, amounts 300, 450 and 200
                        // with the first two ticked give total 750 and count 2; since 2 is less
                        // than 3, the label becomes "全选".
                        int total = 0;
                        int isCheckCount = 0;
                        for (int i = 0; i < recordsBeans.size(); i++) {
                            if (recordsBeans.get(i).isChecked()) {
                                total += recordsBeans.get(i).getQkje();
                                isCheckCount++;
                            }
                        }
                        tvYshj.setText(MoneyConverUtil.convertFentoYuan(total));
                        // Select-all is considered active only when every row is ticked, so
                        // unticking any single row switches the toggle back.
                        if (recordsBeans.size() > isCheckCount) {
                            cbAll.setText("全选");
                            isAllChecked = false;
                        } else {
                            isAllChecked = true;
                            cbAll.setText("全不选");
                        }
                    }
                }
            });
        }


    }

    public void onViewClicked(View view) {
        // Clicks that AntiShakeUtil.isInvalidClick rejects for a 500 ms window are dropped before
        // any branch runs.
        if (AntiShakeUtil.isInvalidClick(view, 500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_common_back://返回
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.cb_all://全选
                int total;
                // The toggle follows isAllChecked, not the rows' current flags. With only some
                // rows ticked, isAllChecked is false, so one press ticks every row.
                if (isAllChecked) {//如果已经全选,取消全选
                    for (int i = 0; i < recordsBeans.size(); i++) {
                        recordsBeans.get(i).setChecked(false);
                    }
                    isAllChecked = false;
                    cbAll.setText("全选");
                } else {
                    //全选
                    for (int i = 0; i < recordsBeans.size(); i++) {
                        recordsBeans.get(i).setChecked(true);
                    }
                    isAllChecked = true;
                    cbAll.setText("全不选");

                }
                // The total is re-summed the same way the row handler does it, so a select-none
                // press shows the converted value of 0.
                total = 0;
                for (int i = 0; i < recordsBeans.size(); i++) {
                    if (recordsBeans.get(i).isChecked()) {
                        total += recordsBeans.get(i).getQkje();
                    }
                }
                tvYshj.setText(MoneyConverUtil.convertFentoYuan(total));
                // The flags were changed on the beans outside the adapter, so the whole list has
                // to be redrawn to show the new checkbox states.
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_Pay://支付一笔或者多笔

                // The sheet's titles come from PayButtonUtil.getButton(), and the title the
                // operator picks is delivered to onOtherButtonClick through setListener(this).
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
    public void onOtherButtonClick(ActionSheet actionSheet, String payTitle) {
        int payOption = 0;
        // If no records have been received, or the list is empty, a choice from the sheet does
        // nothing.
        if (recordsBeans != null && recordsBeans.size() > 0) {
            // The total and the array are rebuilt from scratch, so ticks from an earlier choice do
            // not accumulate.
            totalQkje = 0;
            paramsArray = new JSONArray();
            for (int j = 0; j < recordsBeans.size(); j++) {
                if (recordsBeans.get(j).isChecked()) {
                    totalQkje += recordsBeans.get(j).getQkje();
                    JSONObject object = new JSONObject();
                    // If a put fails, the exception is only printed and the object is still
                    // appended, possibly without some keys.
                    try {
                        object.put("ddid", recordsBeans.get(j).getId());
                        object.put("rwsj", recordsBeans.get(j).getRwsj());
                        object.put("hphm", recordsBeans.get(j).getHphm());
                        object.put("cpys", recordsBeans.get(j).getCpys());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    paramsArray.put(object);
                }
            }
            // With nothing ticked, a toast is shown and the method returns before isMergePay or
            // the per-order fields change.
            if (paramsArray.length() <= 0) {
                ToastUtil.showShortToast("请选择要支付的订单");
                return;
            }
            EventBusContentBean eventBusContentBean = new EventBusContentBean();
            // For example, two ticked rows of 300 and 450 give qfbs "2" and qfje "750".
            qfbs = paramsArray.length() + "";
            qfje = totalQkje + "";
            // Exactly one ticked row takes the single-order path; two or more take the merged path
            // below.
            if (paramsArray.length() == 1) {//如果只有一笔就走单个支付
                isMergePay = false;

                try {
                    // getString returns the stored values as text, so ddid is later turned back
                    // into a number with Long.parseLong, which throws if the text is not a decimal
                    // integer.
                    JSONObject jsonObject = paramsArray.getJSONObject(0);
                    ddid = jsonObject.getString("ddid");
                    rwsj = jsonObject.getString("rwsj");
                    hphm = jsonObject.getString("hphm");
                    cpys = jsonObject.getString("cpys");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each known title maps to an index. Any other title maps to -1, which matches no
                // case in the following switch, so nothing happens for it.
                switch (payTitle) {
                    case "扫微信支付码":
                        payOption = 0;
                        break;
                    case "微信二维码":
                        payOption = 1;
                        break;
                    case "支付宝二维码":
                        payOption = 2;
                        break;
                    case "现金":
                        payOption = 3;
                        break;
                    case "聚合支付二维码":
                        payOption = 4;
                        break;
                    case "建行支付":
                        payOption = 5;
                        break;
                    case "打印补缴小票":
                        payOption = 6;
                        break;
                    default:
                        payOption = -1;
                        break;
                }
                // Each non-cash case fills the event bean with the single order's id, rwsj, a zfqd
                // value, zfzt 4 and the total, posts it as a sticky event under its own code, and
                // then opens PaymentActivity. The cash case instead leaves the payment to cashPay.
                switch (payOption) {
                    case 0:
                        eventBusContentBean.setJlid(Long.parseLong(ddid));
                        eventBusContentBean.setRwsj(rwsj);
                        eventBusContentBean.setZfqd(1);
                        eventBusContentBean.setZfzt(4);
                        eventBusContentBean.setQkje(totalQkje);
                        EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_ORDER_PAY_SCAN_USERS_WX_PAY, eventBusContentBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                    case 1:
                        eventBusContentBean.setJlid(Long.parseLong(ddid));
                        eventBusContentBean.setRwsj(rwsj);
                        eventBusContentBean.setZfqd(1);
                        eventBusContentBean.setZfzt(4);
                        eventBusContentBean.setQkje(totalQkje);
                        EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_ORDER_PAY_WX, eventBusContentBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                    case 2:
                        eventBusContentBean.setJlid(Long.parseLong(ddid));
                        eventBusContentBean.setRwsj(rwsj);
                        eventBusContentBean.setZfqd(2);
                        eventBusContentBean.setZfzt(4);
                        eventBusContentBean.setQkje(totalQkje);
                        EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_ORDER_PAY_ALI, eventBusContentBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                    case 3:
                        CashPayDialog cashPayDialog = new CashPayDialog(this);
                        cashPayDialog.show(getSupportFragmentManager(), "cashPay");
                        break;
                    case 4:
                        // In addition to the usual fields, this case carries hphm and cpys, with
                        // cpys parsed as an int, and it is posted under the literal code -101
                        // rather than a CodeConfig constant.
                        eventBusContentBean.setJlid(Long.parseLong(ddid));
                        eventBusContentBean.setRwsj(rwsj);
                        eventBusContentBean.setZfqd(1);
                        eventBusContentBean.setZfzt(4);
                        eventBusContentBean.setQkje(totalQkje);
                        eventBusContentBean.setHphm(hphm);
                        eventBusContentBean.setCpys(Integer.parseInt(cpys));
                        EventBusUtil.sendStickyEvent(new MessageEvent(-101, eventBusContentBean));


                        startActivityByIntent(PaymentActivity.class);


                        break;
                    case 5:
                        // This case sets zfqd to 14 and also carries hphm and cpys before posting
                        // under CONSTRUCTIONCOMMERCIALPAY.
                        eventBusContentBean.setJlid(Long.parseLong(ddid));
                        eventBusContentBean.setRwsj(rwsj);
                        eventBusContentBean.setZfqd(14);
                        eventBusContentBean.setZfzt(4);
                        eventBusContentBean.setQkje(totalQkje);
                        eventBusContentBean.setHphm(hphm);
                        eventBusContentBean.setCpys(Integer.parseInt(cpys));

                        EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CONSTRUCTIONCOMMERCIALPAY, eventBusContentBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                }
            } else {
                // Merged mode uses its own title table, which has no "建行支付" entry, so that title
                // maps to -1 here and triggers nothing.
                isMergePay = true;
                switch (payTitle) {
                    case "扫微信支付码":
                        payOption = 0;
                        break;
                    case "微信二维码":
                        payOption = 1;
                        break;
                    case "支付宝二维码":
                        payOption = 2;
                        break;
                    case "现金":
                        payOption = 3;
                        break;
                    case "聚合支付二维码":
                        payOption = 4;
                        break;
                    case "打印补缴小票":
                        payOption = 5;
                        break;
                    default:
                        payOption = -1;
                        break;
                }
                // Batch cases pass the whole paramsArray through setDdidAndRwsj instead of a
                // single id, and post the BATCH variants of the message codes.
                switch (payOption) {
                    case 0:
                        eventBusContentBean.setDdidAndRwsj(paramsArray);
                        eventBusContentBean.setZfqd(1);
                        eventBusContentBean.setZfzt(4);
                        eventBusContentBean.setQkje(totalQkje);
                        EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_ORDER_PAY_BATCH_SCAN_USERS_WX_PAY, eventBusContentBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                    case 1:

                        eventBusContentBean.setDdidAndRwsj(paramsArray);
                        eventBusContentBean.setZfqd(1);
                        eventBusContentBean.setZfzt(4);
                        eventBusContentBean.setQkje(totalQkje);
                        EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_ORDER_PAY_BATCH_WX, eventBusContentBean));
                        startActivityByIntent(PaymentActivity.class);

                        break;
                    case 2:
                        eventBusContentBean.setDdidAndRwsj(paramsArray);
                        eventBusContentBean.setZfqd(2);
                        eventBusContentBean.setZfzt(4);
                        eventBusContentBean.setQkje(totalQkje);
                        EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_ORDER_PAY_BATCH_ALI, eventBusContentBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                    case 3:
                        // The same cash dialog is shown as in single mode; cashPay later tells the
                        // two modes apart by the isMergePay value set above.
                        CashPayDialog cashPayDialog = new CashPayDialog(this);
                        cashPayDialog.show(getSupportFragmentManager(), "cashPay");
                        break;
                    case 4:
                        eventBusContentBean.setDdidAndRwsj(paramsArray);
                        eventBusContentBean.setZfqd(1);
                        eventBusContentBean.setZfzt(4);
                        eventBusContentBean.setQkje(totalQkje);
                        EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_ORDER_PAY_BATCH_POLYMERIZE, eventBusContentBean));
                        startActivityByIntent(PaymentActivity.class);

                        break;
                }
            }
        }
    }


    /**
     * 提交订单支付：单笔支付或合并支付
     */
    private void getBJXP(EventBusContentBean eventBusContentBean) {
        // Both branches use zffs 19 and trade type 2. The merged branch turns the stored JSONArray
        // into a string, and findOrderPayBatch parses it back into a JSONArray.
        if (!isMergePay) {//如果不是合并支付
            findOrderPay(eventBusContentBean.getJlid(), eventBusContentBean.getRwsj(), eventBusContentBean.getZfqd(), 19, eventBusContentBean.getZfzt(), 2);
        } else {//合并支付
            findOrderPayBatch(eventBusContentBean.getDdidAndRwsj().toString(), eventBusContentBean.getZfqd(), 19, eventBusContentBean.getZfzt(), 2);
        }
    }

    /**
     * 功能描述: 支付停车费
     *
     * @param ddid   订单id
     * @param rwsj   入场时间
     * @param zfqd   支付渠道
     * @param zffs   支付方式
     * @param zfzt   支付状态
     * @param zfscpt 交易类型
     */
    private void findOrderPay(long ddid, String rwsj, final int zfqd, final int zffs, final int zfzt, final int zfscpt) {
        // The single order is wrapped in a one-element array, so the request has the same
        // recordList shape as the batch request.
        JSONObject jsonObject = new RequestParams().put("ddid", ddid).put("rwsj", rwsj).getJsonObject();
        JSONArray jsonArray = new JSONArray().put(jsonObject);
        JSONObject json = new RequestParams().put("zfqd", zfqd)
                .put("zffs", zffs)
                .put("zfzt", zfzt)
                .put("tradeType", zfscpt)
                .put("dataSource", "1")//pda传1
                .put("recordList", jsonArray)
                .getJsonObject();
        // The whole payload is sent nested under the key "parameter".
        RequestBody requestBody = new RequestParams().put("parameter", json).getBody();
        RetrofitManager.getInstance().getDefaultReq().parkOrderPay(requestBody)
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
                        // Code 0 with a non-null result stores that result and then requests the
                        // charge rules. Code 0 with a null result does nothing, and any other code
                        // shows the server's message.
                        if (payBean.getCode() == 0) {
                            if (payBean.getResult() != null) {
                                onSitePaymentQrCode = payBean.getResult();
                                chargingRules(spaceBeanResult.getCcbh(),
                                        spaceBeanResult.getCwbh(),
                                        spaceBeanResult.getCpys(),
                                        spaceBeanResult.getHphm(),
                                        spaceBeanResult.getRwsj());
                            }
                        } else {
                            ToastUtil.showShortToast(payBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 功能描述: 批量支付，传递二维数组
     *
     * @param zfqd               支付渠道
     * @param zffs               支付方式
     * @param zfzt               支付状态
     * @param zfscpt             交易类型
     * @param recordListJsonData 二维数组
     */
    private void findOrderPayBatch(String recordListJsonData, final int zfqd, final int zffs, final int zfzt, final int zfscpt) {
        try {
            // If the string is not valid JSON, the error is printed and array keeps its earlier
            // value for the request below.
            array = new JSONArray(recordListJsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject json = new RequestParams().put("zfqd", zfqd)
                .put("zffs", zffs)
                .put("zfzt", zfzt)
                .put("tradeType", zfscpt)
                .put("dataSource", "1")//pda传1
                .put("recordList", array)
                .getJsonObject();
        RequestBody requestBody = new RequestParams().put("parameter", json).getBody();
        RetrofitManager.getInstance().getDefaultReq().parkOrderPayBatch(requestBody)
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
                        // Unlike the single-order path, chargingRules is called on code 0 even
                        // when the result is null, and a non-zero code is not reported to the
                        // user.
                        if (payBean.getCode() == 0) {
                            if (payBean.getResult() != null) {
                                onSitePaymentQrCode = payBean.getResult();
                            }

                            chargingRules(spaceBeanResult.getCcbh(),
                                    spaceBeanResult.getCwbh(),
                                    spaceBeanResult.getCpys(),
                                    spaceBeanResult.getHphm(),
                                    spaceBeanResult.getRwsj());


                        }
                    }
                });
    }

    /**
     * 功能描述: 收费规则计算接口
     *
     * @param ccbh 车场编号
     * @param cwbh 车位编号
     * @param cpys 车牌颜色
     * @param hphm 车牌号码
     * @param rwsj 入场时间
     */
    private void chargingRules(String ccbh, String cwbh, int cpys, String hphm, int rwsj) {
        // The charge-rule request sends the berth bean's fields, with rwsj as an int, nested under
        // "parameter".
        JSONObject rwParams = new RequestParams().put("ccbh", ccbh)
                .put("cwbh", cwbh)
                .put("cpys", cpys)
                .put("hphm", hphm)
                .put("rwsj", rwsj)
                .getJsonObject();
        RequestBody requestBody = new RequestParams().put("parameter", rwParams).getBody();
        RetrofitManager.getInstance().getDefaultReq().chargingRules(requestBody)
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
                        // qfje is parsed again on each response and scaled down by 100. For
                        // example, "750" becomes 7.5, which is formatted as "7.50", and "50"
                        // becomes 0.5, which the "#.00" pattern formats as ".50" with no leading
                        // zero.
                        DecimalFormat df   = new DecimalFormat( "#.00" );
                        double jfe = (Double.parseDouble(qfje)) / 100;
                        String format = df.format(jfe);
                        if (chargeRuleBean.getCode() == 0) {
                            ChargeRuleBean.ResultBean result = chargeRuleBean.getResult();
                            if (result != null) {
                                // A charge result is only used once a QR string has been stored
                                // from a pay response; otherwise a toast asks the user to wait.
                                if (onSitePaymentQrCode != null) {

                                    String sfbz = "";
                                    // Each optional text field defaults to an empty string when
                                    // absent, and the charge time is passed through
                                    // CommonUtil.strChargeTimeFormat.
                                    if (result.getSfbz() != null) {
                                        sfbz = result.getSfbz();
                                    }
                                    String sfsjd = "";
                                    if (result.getSfsjd() != null) {
                                        sfsjd = CommonUtil.strChargeTimeFormat(result.getSfsjd());//计费时间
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
     * Public entry for cash payment. It relies on the isMergePay, paramsArray, ddid, rwsj and
     * totalQkje values left by the last onOtherButtonClick, and it uses zfqd 6 in both modes.
     */
    public void cashPay() {
        //如果是合并支付
        if (isMergePay) {
            EventBusContentBean eventBusContentBean = new EventBusContentBean();
            eventBusContentBean.setDdidAndRwsj(paramsArray);
            eventBusContentBean.setZfqd(6);
            eventBusContentBean.setZfzt(4);
            eventBusContentBean.setQkje(totalQkje);
            EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_ORDER_PAY_BATCH_CASH, eventBusContentBean));
            startActivityByIntent(PaymentActivity.class);

        } else {//正常支付
            EventBusContentBean eventBusContentBean = new EventBusContentBean();
            // In single mode, ddid must already hold decimal text, or Long.parseLong throws.
            eventBusContentBean.setJlid(Long.parseLong(ddid));
            eventBusContentBean.setRwsj(rwsj);
            eventBusContentBean.setZfqd(6);
            eventBusContentBean.setZfzt(4);
            eventBusContentBean.setQkje(totalQkje);
            EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_ORDER_PAY_CASH, eventBusContentBean));
            startActivityByIntent(PaymentActivity.class);
        }
    }


    /**
     * Posts a request with type 7, the record id, hphm and cpys. This request is not bound to the
     * activity lifecycle, and both its result and its errors are ignored.
     */
    private void pdaOperation(String hphm, int cpys, long jlid) {
        JSONObject json = new RequestParams().put("type", 7)
                .put("recordId", jlid)
                .put("hphm", hphm)
                .put("cpys", cpys).getJsonObject();
        RequestBody requestBody = new RequestParams().put("parameter", json).getBody();
        RetrofitManager.getInstance().getDefaultReq().pdaOperation(requestBody)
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
                    public void onNext(EmptyBean pdaupLoadBean) {
                    }
                });
    }

    @Override
    public void onDeviceConnected(AidlDeviceManager deviceManager) {
        try {
            // Stores the printer interface for device id 8195 in the inherited printDev field. On
            // a RemoteException the error is printed and printDev keeps its previous value.
            printDev = AidlPrinter.Stub.asInterface(deviceManager.getDevice(8195));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
