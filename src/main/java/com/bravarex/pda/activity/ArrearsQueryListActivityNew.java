/*
 * Shows a vehicle's unpaid parking orders grouped by gsid in an expandable list, and lets the
 * operator choose which orders of one group to pay and by which method. The orders arrive as a
 * sticky MessageEvent. receiveStickyEvent copies them into OrderBean groups with every order
 * checked, a yuan total and a count per group, and wires the adapter's detail, checkbox and pay
 * listeners. A group's pay button stores that group as selectedGroup and opens an ActionSheet; the
 * chosen title reaches onOtherButtonClick, which sums the checked orders in fen, fills the shared
 * fields (totalQkje, paramsArray, qfje, qfbs, ddid, rwsj, hphm, cpys, isMergePay) and posts a
 * sticky EventBusContentBean before starting PaymentActivity. cashPay, getBJXP and chargingRules
 * read those fields later, so onOtherButtonClick must have run before them; the receipt requests
 * chain into the charge-rule lookup on a code-0 response.
 */
package com.bravarex.pda.activity;

import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.centerm.smartpos.aidl.printer.AidlPrinter;
import com.centerm.smartpos.aidl.sys.AidlDeviceManager;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.adapter.NoPaymentListAdapter;
import com.bravarex.pda.base.BasePrintActivity;
import com.bravarex.pda.bean.BerthDetailBean;
import com.bravarex.pda.bean.ChargeRuleBean;
import com.bravarex.pda.bean.EmptyBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.OrderBean;
import com.bravarex.pda.bean.OweQueryBean;
import com.bravarex.pda.bean.PayBean;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.ActionSheet;
import com.bravarex.pda.dialog.CashPayDialog;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.PayButtonUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends the print-capable base activity and is itself the ActionSheet listener, so the payment
 * sheet opened from a group's pay button calls back into onOtherButtonClick and onDismiss on this
 * instance. Most state lives in fields that one callback writes and a later callback reads.
 */
@SuppressWarnings("all")
public class ArrearsQueryListActivityNew extends BasePrintActivity implements ActionSheet.ActionSheetListener {
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.mExpandableListView)
    ExpandableListView mExpandableListView;

    //选中订单的欠款总额（分）
    private String qfje;

    /**
     * Number of orders in the current payment selection, stored as a decimal string. It is set in
     * onOtherButtonClick together with qfje.
     */
    private String qfbs;

    /**
     * Result string of the last code-0 parkOrderPay or parkOrderPayBatch response. chargingRules
     * checks it for null to decide whether to ask the operator to wait. Nothing here resets it, so
     * a value from an earlier request stays in place.
     */
    private String onSitePaymentQrCode;

    /**
     * Created anew for each arrears event. The checkbox and pay listeners read groups back through
     * it by position.
     */
    private NoPaymentListAdapter paymentListAdapter;
    private int totalQkje = 0;//总欠款金额
    private BerthDetailBean.ResultBean spaceBeanResult;//缴费信息 欠费订单列表中的传过来的
    /**
     * JSON array of {ddid, rwsj, hphm, cpys} objects for the checked orders of selectedGroup. It
     * is rebuilt on every payment choice and handed on whole for batch and merged-cash payments.
     */
    private JSONArray paramsArray;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arrears_query_list_new;
    }

    @Override
    public void configViews() {
    }

    @Override
    public void initDatas() {
    }

    private LinearLayoutManager manager;


    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.statusbar),0);
    }

    /**
     * Only the back icon is handled, and it closes the screen. Clicks on any other view id fall
     * through the switch with no effect.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();
                break;

        }
    }

    /**
     * Raw records from the last arrears event. The groups hold field-by-field copies, so toggling
     * checkboxes in the list leaves these records all checked.
     */
    private List<OweQueryBean.ResultBean> recordsBeans;
    private boolean isAllChecked = false;

    /**
     * The group whose pay button was tapped last. It stays null until the first tap, and
     * onOtherButtonClick ignores payment choices while it is null or empty.
     */
    private OrderBean selectedGroup;

    @SuppressWarnings("all")
    @Override
    protected void receiveStickyEvent(MessageEvent messageEvent) {
        // Events with any other code skip this whole block but still reach expandGroup(0) at the
        // end.
        if(messageEvent.getCode() == CodeConfig.CODE_OWE_QUERYBY_HPHM_DETAIL){
            OweQueryBean model = (OweQueryBean) messageEvent.getData();
            recordsBeans = model.getResult();
            // Requires a non-empty result list, because the title reads the plate from the first
            // record.
            tvCommonTitle.setText(recordsBeans.get(0).getHphm() + "欠费订单");
            ArrayList<OrderBean> groups = new ArrayList<>();
            ArrayList<Integer> gsids = new ArrayList<>();
            OrderBean obj = null;

            //找出类别
            for (int i = 0; i < recordsBeans.size(); i++) {
                // Every record starts checked, so each group's first total and count cover all of
                // its orders.
                recordsBeans.get(i).setChecked(true);
                // Collects distinct gsid values in first-seen order, and that order becomes the
                // group order in the list. For gsids 5, 3, 5 the groups are 5 and then 3.
                if(!gsids.contains(recordsBeans.get(i).getGsid())){
                    gsids.add(recordsBeans.get(i).getGsid());
                }
            }

            for (int i = 0; i < gsids.size(); i++) {
                obj = new OrderBean();

                // Summed in fen as a Double. The qkje values are whole numbers, so the sum stays
                // exact and intValue() below drops nothing while the total fits in an int.
                Double total = 0.0;

                List<OrderBean.CHLDLISTBean> children = new ArrayList<>();
                String gsmc = "";
                int num = 0;
                // For each group this scans every record, so the cost is groups × records. The
                // CHLD_LIST reference is set on every pass but always points to the same children
                // list.
                for (int j  = 0; j < recordsBeans.size();j++){
                    if(gsids.get(i)==recordsBeans.get(j).getGsid()){
                        num++;
                        // Each matching record is copied into a new child bean, so later checkbox
                        // changes on a child do not touch recordsBeans.
                        OrderBean.CHLDLISTBean child = new OrderBean.CHLDLISTBean();
                        child.setCcbh(recordsBeans.get(j).getCcbh());
                        child.setCcid(recordsBeans.get(j).getCcid());
                        child.setCclx(recordsBeans.get(j).getCclx());
                        child.setCcmc(recordsBeans.get(j).getCcmc());
                        child.setChecked(recordsBeans.get(j).isChecked());
                        child.setCpys(recordsBeans.get(j).getCpys());
                        child.setCwbh(recordsBeans.get(j).getCwbh());
                        child.setDdbh(recordsBeans.get(j).getDdbh());
                        child.setDdje(recordsBeans.get(j).getDdje());
                        child.setDdzt(recordsBeans.get(j).getDdzt());
                        child.setHphm(recordsBeans.get(j).getHphm());
                        child.setId(recordsBeans.get(j).getId());
                        child.setLwsj(recordsBeans.get(j).getLwsj());
                        child.setQkje(recordsBeans.get(j).getQkje());
                        child.setQybh(recordsBeans.get(j).getQybh());
                        child.setRwsj(recordsBeans.get(j).getRwsj());
                        child.setSfqf(recordsBeans.get(j).getSfqf());
                        child.setSsgs(recordsBeans.get(j).getSsgs());
                        child.setTcsc(recordsBeans.get(j).getTcsc());
                        child.setSsqy(recordsBeans.get(j).getSsqy());
                        child.setZfje(recordsBeans.get(j).getZfje());
                        child.setYsje(recordsBeans.get(j).getYsje());
                        child.setTitle(recordsBeans.get(j).getTitle());
                        children.add(child);
                        total += recordsBeans.get(j).getQkje();
                        // gsmc ends up holding the name from the last matching record of the
                        // group.
                        gsmc = recordsBeans.get(j).getGsmc();
                        obj.setGsid(gsids.get(i));
                    }
                    obj.setCHLD_LIST(children);
                }
                // Converts the fen total with the same helper the checkbox handler uses, so the
                // group total and later per-order adjustments are in one unit. It then rounds
                // half-up to two decimals.
                String moneyString = MoneyConverUtil.convertFentoYuan2(total.intValue());
                double money = Double.parseDouble(moneyString);
                BigDecimal b = new BigDecimal(money);
                double result = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                obj.setTotalMoeney(result);

                // moneyNum starts at the number of orders in the group, which matches the
                // all-checked start.
                obj.setMoneyNum(num);
                obj.setGsmc(gsmc);
                groups.add(obj);
            }

            // obj here is the last group built in the loop.
            Log.e("orbean===>",obj.toString());
            // The adapter gets this groups list. The listeners below change these same OrderBean
            // objects in place.
            paymentListAdapter = new NoPaymentListAdapter(this, groups);
            mExpandableListView.setAdapter(paymentListAdapter);

            // The charge-rule lookup data comes from the first record only. chargingRules later
            // sends these fields for every payment, single or batch, whichever orders were chosen.
            spaceBeanResult = new BerthDetailBean.ResultBean();
            if (model != null) {
                spaceBeanResult.setCcbh(model.getResult().get(0).getCcbh());
                spaceBeanResult.setCwbh(model.getResult().get(0).getCwbh());
                spaceBeanResult.setCpys(model.getResult().get(0).getCpys());
                spaceBeanResult.setHphm(model.getResult().get(0).getHphm());
                spaceBeanResult.setRwsj(model.getResult().get(0).getRwsj());
                spaceBeanResult.setId(model.getResult().get(0).getId());
            }
            // Tapping an order posts its record id as a sticky event before starting
            // ArrearsQueryDetailActivity, so the event is already waiting when the detail screen
            // starts.
            paymentListAdapter.setChildListener(new NoPaymentListAdapter.ChildListener() {
                @Override
                public void goToDetail(OrderBean.CHLDLISTBean model) {
                    EventBusContentBean cBean = new EventBusContentBean();
                    cBean.setJlid(model.getId());
                    EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_OWE_QUERY_list_DETAIL, cBean));

                    startActivityByIntent(ArrearsQueryDetailActivity.class);
                }
            });
            // Checkbox taps arrive with group and child positions. The handler looks the group up
            // in the adapter and works only from those positions.
            paymentListAdapter.setCheckBoxListener(new NoPaymentListAdapter.GoToSelectedCheckBoxListener() {
                @Override
                public void selected(boolean isChildCheck, int groupPosition, int childPosition, OrderBean.CHLDLISTBean object) {
                    //获取当前组所对应的单个订单对象
                    OrderBean orderBean = (OrderBean) paymentListAdapter.getGroup(groupPosition);
                    // Flips the tapped order, then adjusts the group's total and count by that one
                    // order instead of re-summing the whole group.
                    if (orderBean.getCHLD_LIST().get(childPosition).isChecked()) {
                        orderBean.getCHLD_LIST().get(childPosition).setChecked(false);
                        // 欠款金额和
                        String convertFentoYuan = MoneyConverUtil.convertFentoYuan2(orderBean.getCHLD_LIST().get(childPosition).getQkje());
                        // Subtracting doubles can leave binary noise (0.1 + 0.2 gives
                        // 0.30000000000000004), and rounding half-up to two places trims it. If
                        // the helper turns 300 fen into "3.00", a group at 12.5 drops to 9.5 and
                        // its count drops by one.
                        Double newTotal = orderBean.getTotalMoeney() -  Double.parseDouble(convertFentoYuan);
                        BigDecimal b = new BigDecimal(newTotal);
                        double result = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        orderBean.setTotalMoeney(result);


                        orderBean.setMoneyNum(orderBean.getMoneyNum() - 1);
                    } else {
                        // Mirror of the unchecking branch: the order's yuan amount is added back
                        // and the count goes up by one.
                        orderBean.getCHLD_LIST().get(childPosition).setChecked(true);
                        String convertFentoYuan = MoneyConverUtil.convertFentoYuan2(orderBean.getCHLD_LIST().get(childPosition).getQkje());
                        Double newTotal = orderBean.getTotalMoeney() +  Double.parseDouble(convertFentoYuan);
                        BigDecimal b = new BigDecimal(newTotal);
                        double result = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        orderBean.setTotalMoeney(result);

                        orderBean.setMoneyNum(orderBean.getMoneyNum() + 1);
                    }
                    // Redraws the list so the new total and count appear.
                    paymentListAdapter.notifyDataSetChanged();
                }
            });
            paymentListAdapter.setGoToPayListener(new NoPaymentListAdapter.GoToPayListener() {
                @Override
                public void goToPay(OrderBean entity) {
                    // Kept so that onOtherButtonClick, which only receives the chosen title, knows
                    // which group to pay.
                    selectedGroup = entity;
                    // The button titles come from PayButtonUtil. onOtherButtonClick matches them
                    // by exact string, so its case labels have to stay in step with that list.
                    ActionSheet.createBuilder(ArrearsQueryListActivityNew.this, getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles(PayButtonUtil.getButton())
                            .setCancelableOnTouchOutside(true).setListener(ArrearsQueryListActivityNew.this)
                            .show();
                }
            });
        }
        // Runs for every sticky event delivered here, not only the arrears one. It opens the first
        // group so its orders are visible at once.
        mExpandableListView.expandGroup(0);
    }
    /**
     * True when the last payment choice covered two or more orders. cashPay and getBJXP use it to
     * pick the batch path or the single path.
     */
    private boolean isMergePay = false;

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, String other) {
        // totalQkje (fen) and paramsArray are rebuilt from scratch on every choice, so earlier
        // selections never carry over. Only checked children of selectedGroup are included.
        if(selectedGroup!=null&&selectedGroup.getCHLD_LIST().size()>0){
            //判断所有选项 筛选选择状态
            totalQkje = 0;
            // Example: children with qkje 500 (checked), 300 (unchecked) and 200 (checked) give
            // totalQkje 700 and a two-element paramsArray, which then takes the batch branch.
            paramsArray = new JSONArray();
            for(int i = 0; i<selectedGroup.getCHLD_LIST().size();i++){
                if(selectedGroup.getCHLD_LIST().get(i).isChecked()){
                    totalQkje += selectedGroup.getCHLD_LIST().get(i).getQkje();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The keys written here are the ones the single-order branch reads back
                        // with getString.
                        jsonObject.put("ddid", selectedGroup.getCHLD_LIST().get(i).getId());
                        jsonObject.put("rwsj", selectedGroup.getCHLD_LIST().get(i).getRwsj());
                        jsonObject.put("hphm", selectedGroup.getCHLD_LIST().get(i).getHphm());
                        jsonObject.put("cpys", selectedGroup.getCHLD_LIST().get(i).getCpys());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    paramsArray.put(jsonObject);
                }
            }
            // When nothing is checked, the operator is asked to pick an order and no payment
            // starts.
            if(paramsArray.length()<=0){
                ToastUtil.showShortToast("请选择要支付的订单");
                return;
            }

            EventBusContentBean cBean = new EventBusContentBean();
            // qfbs holds the order count and qfje the fen total, both as text. chargingRules
            // parses qfje and divides it by 100.
            qfbs = paramsArray.length() + "";
            qfje = totalQkje + "";

            // Exactly one checked order takes the single-order path. It copies that order's fields
            // into ddid, rwsj, hphm and cpys, which the payment beans here and cashPay read.
            if (paramsArray.length() == 1) {
                isMergePay = false;
                try {
                    // getString returns the stored value as text, so numeric ids and colours come
                    // back as strings. They are parsed again below with Long.parseLong and
                    // Integer.parseInt.
                    JSONObject jsonObject = paramsArray.getJSONObject(0);
                    ddid = jsonObject.getString("ddid");
                    rwsj = jsonObject.getString("rwsj");
                    hphm = jsonObject.getString("hphm");
                    cpys = jsonObject.getString("cpys");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Titles are mapped to an index first and then dispatched. A title matching no
                // case leaves i at -1, and no branch runs.
                int i = -1;
                switch (other){
                    case "扫微信支付码":
                        i=0;
                        break;
                    case "微信二维码":
                        i=1;
                        break;
                    case "支付宝二维码":
                        //支付宝支付
                        i=2;
                        break;
                    case "电子支付":
                        i=3;
                        break;
                    case "现金":
                        //现金支付
                        i=4;
                        break;
                    case "聚合支付二维码":
                        i=5;
                        break;
                    case "建行支付":
                        i=6;
                        break;
                    case "打印补缴小票":
                        i=7;
                        break;
                    case "线上支付":
                        i=8;
                        break;
                }
                switch (i){
                    // Each payment branch fills the same bean fields (record id, entry time,
                    // channel zfqd, zfzt 4, amount in fen) and differs only in zfqd and event
                    // code. The sticky event is posted before PaymentActivity starts, so the bean
                    // is already there when that screen reads events.
                    case 0:
                        //扫微信支付码
                        cBean.setJlid(Long.parseLong(ddid));
                        cBean.setRwsj(rwsj);
                        cBean.setZfqd(1);
                        cBean.setZfzt(4);
                        cBean.setQkje(totalQkje);
                        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_ORDER_PAY_SCAN_USERS_WX_PAY, cBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                    case 1:
                        cBean.setJlid(Long.parseLong(ddid));
                        cBean.setRwsj(rwsj);
                        cBean.setZfqd(1);
                        cBean.setZfzt(4);
                        cBean.setQkje(totalQkje);
                        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_ORDER_PAY_WX, cBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                    case 2:
                        //支付宝支付
                        cBean.setJlid(Long.parseLong(ddid));
                        cBean.setRwsj(rwsj);
                        cBean.setZfqd(2);
                        cBean.setZfzt(4);
                        cBean.setQkje(totalQkje);
                        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_ORDER_PAY_ALI, cBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                    case 3:
                        cBean.setJlid(Long.parseLong(ddid));
                        cBean.setRwsj(rwsj);
                        cBean.setZfqd(17);
                        cBean.setZfzt(4);
                        cBean.setQkje(totalQkje);
                        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(-111, cBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                    case 4:
                        //现金支付
                        new CashPayDialog(this).show(getSupportFragmentManager(), "cashPay");
                        break;
                    case 5:
                        //聚合支付
                        cBean.setJlid(Long.parseLong(ddid));
                        cBean.setRwsj(rwsj);
                        cBean.setZfqd(1);
                        cBean.setZfzt(4);
                        cBean.setQkje(totalQkje);
                        cBean.setHphm(hphm);
                        cBean.setCpys(Integer.parseInt(cpys));
                        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(-101, cBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                    case 6:
                        //建行支付
                        cBean.setJlid(Long.parseLong(ddid));
                        cBean.setRwsj(rwsj);
                        cBean.setZfqd(14);
                        cBean.setZfzt(4);
                        cBean.setQkje(totalQkje);
                        cBean.setHphm(hphm);
                        cBean.setCpys(Integer.parseInt(cpys));
                        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CONSTRUCTIONCOMMERCIALPAY, cBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                    case 8:
                        //线上支付
                        cBean.setJlid(Long.parseLong(ddid));
                        cBean.setRwsj(rwsj);
                        cBean.setZfqd(26);
                        cBean.setZfzt(4);
                        cBean.setQkje(totalQkje);
                        cBean.setHphm(hphm);
                        cBean.setCpys(Integer.parseInt(cpys));
                        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(-113, cBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                }

            }else {
                // Two or more orders: the batch path passes the whole paramsArray instead of one
                // record id. Its title-to-index mapping differs from the single path, so one title
                // can map to different numbers in the two branches.
                isMergePay = true;

                int i = -1;
                switch (other){
                    case "扫微信支付码":
                        i=0;
                        break;
                    case "微信二维码":
                        i=1;
                        break;
                    case "支付宝二维码":
                        //支付宝支付
                        i=2;
                        break;
                    case "现金":
                        //现金支付
                        i=3;
                        break;
                    case "聚合支付二维码":
                        i=4;
                        break;
                    case "打印补缴小票":
                        i=5;
                        break;
                    case "线上支付":
                        i=6;
                        break;
                }

                switch (i){
                    case 0:
                        //扫微信支付码
                        cBean.setDdidAndRwsj(paramsArray);
                        cBean.setZfqd(1);
                        cBean.setZfzt(4);
                        cBean.setQkje(totalQkje);
                        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_ORDER_PAY_BATCH_SCAN_USERS_WX_PAY, cBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                    case 1:
                        cBean.setDdidAndRwsj(paramsArray);
                        cBean.setZfqd(1);
                        cBean.setZfzt(4);
                        cBean.setQkje(totalQkje);
                        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_ORDER_PAY_BATCH_WX, cBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                    case 2:
                        //支付宝支付
                        cBean.setDdidAndRwsj(paramsArray);
                        cBean.setZfqd(2);
                        cBean.setZfzt(4);
                        cBean.setQkje(totalQkje);
                        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_ORDER_PAY_BATCH_ALI, cBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                    case 3:
                        //现金支付
                        new CashPayDialog(this).show(getSupportFragmentManager(), "cashPay");
                        break;
                    case 4:
                        //聚合支付
                        cBean.setDdidAndRwsj(paramsArray);
                        cBean.setZfqd(1);
                        cBean.setZfzt(4);
                        cBean.setQkje(totalQkje);
                        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_ORDER_PAY_BATCH_POLYMERIZE, cBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                    case 6:
                        //线上支付
                        cBean.setDdidAndRwsj(paramsArray);
                        // Nothing in the batch branch assigns rwsj, so it holds whatever the last
                        // single-order choice left there, or null if none was made.
                        cBean.setRwsj(rwsj);
                        cBean.setZfqd(26);
                        cBean.setZfzt(4);
                        cBean.setQkje(totalQkje);
                        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(-114, cBean));
                        startActivityByIntent(PaymentActivity.class);
                        break;
                }
            }
        }
    }

    /**
     * Dismissing or cancelling the sheet leaves selectedGroup and the current selection as they
     * are.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

    }

    // 单笔支付时选中订单的信息
    private String ddid = null;
    private String rwsj = null;
    private String hphm = null;
    private String cpys = null;

    /**
     * Records parsed by findOrderPayBatch. Because it is a field, a parse failure there leaves the
     * previous array, or null, in place.
     */
    private JSONArray array;
    /**
     * Picks the single or batch receipt request from isMergePay, always with zffs 19 and tradeType
     * 2, and passes on the bean's channel and zfzt.
     */
    private void getBJXP(EventBusContentBean cBean) {
        if (!isMergePay) {
            findOrderPay(cBean.getJlid(), cBean.getRwsj(), cBean.getZfqd(), 19, cBean.getZfzt(),2);
        } else {
            findOrderPayBatch(cBean.getDdidAndRwsj().toString(),cBean.getZfqd(),19,cBean.getZfzt(),2);
        }
    }

    // 批量补缴小票
    private void findOrderPayBatch(String records ,int zfqd, int zffs, int zfzt,  int tradeType) {
        try {
            array = new JSONArray(records);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payment fields are nested under a top-level "parameter" key, the same wrapping every
        // request in this activity uses.
        JSONObject jsonParameter = new RequestParams()
                .put("zfqd", zfqd)
                .put("zffs", zffs)
                .put("zfzt", zfzt)
                .put("tradeType", tradeType)
                .put("dataSource", "1")
                .put("recordList", array)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonParameter)
                .getBody();
        // The request runs on the io scheduler, delivers results on the main thread, and is
        // unsubscribed on DESTROY through rxlifecycle, so no callback reaches this screen after it
        // is destroyed.
        RetrofitManager
                .getInstance()
                .getDefaultReq().parkOrderPayBatch(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure only shows the exception's message.
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        // On code 0 the returned result is kept if present, and the charge-rule
                        // lookup runs either way. Responses with any other code end here without a
                        // message.
                        if (payBean.getCode() == 0) {
                            if (payBean.getResult() != null) {
                                onSitePaymentQrCode = payBean.getResult();
                            }
                            chargingRules(spaceBeanResult.getCcbh(), spaceBeanResult.getCwbh(), spaceBeanResult.getCpys(), spaceBeanResult.getHphm(), spaceBeanResult.getRwsj());
                        }
                    }
                });
    }

    // 单笔补缴小票
    private void findOrderPay(long ddid, String rwsj, int zfqd, int zffs, int zfzt, int tradeType) {
        // Wraps the single order in a one-element recordList, so the request has the same shape as
        // the batch one.
        JSONObject jobj = new RequestParams()
                .put("ddid", ddid)
                .put("rwsj", rwsj)
                .getJsonObject();
        JSONArray jarry = new JSONArray()
                .put(jobj);

        JSONObject jsonParameter = new RequestParams()
                .put("zfqd", zfqd)
                .put("zffs", zffs)
                .put("zfzt", zfzt)
                .put("tradeType", tradeType)
                .put("dataSource", "1")
                .put("recordList", jarry)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonParameter)
                .getBody();
        RetrofitManager
                .getInstance()
                .getDefaultReq().parkOrderPay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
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
                        // Unlike the batch call, the charge-rule lookup runs only when a result
                        // came back, and a non-zero code shows the server's message.
                        if (payBean.getCode() == 0) {
                            if (payBean.getResult() != null) {
                                onSitePaymentQrCode = payBean.getResult();
                                chargingRules(spaceBeanResult.getCcbh(), spaceBeanResult.getCwbh(), spaceBeanResult.getCpys(), spaceBeanResult.getHphm(), spaceBeanResult.getRwsj());
                            }

                        } else {
                            ToastUtil.showShortToast(payBean.getMessage());
                        }
                    }
                });
    }

    // 计费规则查询
    private void chargingRules(String ccbh, String cwbh, int cpys, String hphm, int rwsj) {
        // Sends the berth fields copied from the first record in receiveStickyEvent, whichever
        // orders were actually paid.
        JSONObject jsonParameter = new RequestParams()
                .put("ccbh", ccbh)
                .put("cwbh", cwbh)
                .put("cpys", cpys)
                .put("hphm", hphm)
                .put("rwsj", rwsj)//入场时间 也就是订单生成的那一刻时间
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonParameter)
                .getBody();

        RetrofitManager
                .getInstance()
                .getDefaultReq().chargingRules(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ChargeRuleBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ChargeRuleBean bean) {
                        // qfje must already be set by onOtherButtonClick, or parseDouble fails on
                        // null. "#.00" would format "1250" fen as "12.50".
                        DecimalFormat decimalFormat = new DecimalFormat("#.00");
                        decimalFormat.format(Double.parseDouble(qfje) / 100);
                        if (bean.getCode() == 0) {
                            ChargeRuleBean.ResultBean result = bean.getResult();
                            if (result != null) {
                                // When a rule result exists and a payment result has arrived, the
                                // charge text fields are read with empty strings in place of
                                // nulls. Without a payment result the operator is asked to wait.
                                if (onSitePaymentQrCode != null) {
                                    final String sfbz = result.getSfbz() != null ? result.getSfbz() : "";
                                    // The charge-period text goes through
                                    // CommonUtil.strChargeTimeFormat only when it is present.
                                    final String sfsjd = result.getSfsjd() != null ? CommonUtil.strChargeTimeFormat(result.getSfsjd()) : "";
                                    final String jfqs = result.getJfqs() != null ? result.getJfqs() : "";
                                } else {
                                    ToastUtil.showShortToast("正在加载支付二维码，请稍等");
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Chooses merged or single cash payment from isMergePay as the last payment choice left it,
     * and uses zfqd 6 in both cases. The single path needs ddid from onOtherButtonClick, because
     * Long.parseLong throws NumberFormatException on null.
     */
    public void cashPay() {
        if(isMergePay){
            //现金合并支付
            EventBusContentBean cBean = new EventBusContentBean();
            // The whole selection of order ids and entry times goes to PaymentActivity along with
            // the fen total.
            cBean.setDdidAndRwsj(paramsArray);
            cBean.setZfqd(6);
            cBean.setZfzt(4);
            cBean.setQkje(totalQkje);
            EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_ORDER_PAY_BATCH_CASH, cBean));
            startActivityByIntent(PaymentActivity.class);
        }else {
            EventBusContentBean cBean = new EventBusContentBean();
            cBean.setJlid(Long.parseLong(ddid));
            cBean.setRwsj(rwsj);
            cBean.setZfqd(6);
            cBean.setZfzt(4);
            cBean.setQkje(totalQkje);
            EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_ORDER_PAY_CASH, cBean));
            startActivityByIntent(PaymentActivity.class);
        }
    }

    //操作记录
    private void pdaOperation(String hphm, int cpys, long jlid) {
        // Builds an operation record of type 7 for the given record id, plate and colour, wrapped
        // under "parameter" like the other requests.
        JSONObject jsonParameter = new RequestParams()
                .put("type", 7)
                .put("recordId", jlid)
                .put("hphm", hphm)
                .put("cpys", cpys)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonParameter)
                .getBody();
        // Unlike the other requests this one has no lifecycle binding, and its callbacks are
        // empty, so neither the response nor an error is shown.
        RetrofitManager
                .getInstance()
                .getDefaultReq().pdaOperation(body)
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
     * Always true. The screen gets its orders only through receiveStickyEvent, so it depends on
     * event delivery being on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Takes the device the manager returns for this id and wraps it as an AidlPrinter in printDev.
     * A RemoteException is printed and leaves printDev as it was.
     */
    @Override
    public void onDeviceConnected(AidlDeviceManager manager) {
        try {
            printDev = AidlPrinter.Stub.asInterface(manager.getDevice(8195));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
