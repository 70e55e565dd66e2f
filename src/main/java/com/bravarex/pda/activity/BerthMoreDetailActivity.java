/*
 * Shows the parking records for a list of record ids (jlids) and lets the operator act on each
 * one. A sticky event carries the ids into receiveStickyEvent, which asks the server for the
 * records. On success the list is stored in results and given to the adapter built in setAdapter.
 * A click inside a row reads that row and its neighbours from results into shared fields, then
 * posts a sticky event and opens a follow-up screen: car-info edit, plate cover check-in, arrears
 * list, photos or car-out. It can also run the arrears query or the abandonment request. Every
 * request wraps its JSON under a "parameter" key and is bound to the activity's DESTROY event.
 */
package com.bravarex.pda.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.adapter.BerthMoreDetailAdapter;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.BerthMoreDetailBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.OweQueryBean;
import com.bravarex.pda.bean.PayBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.plateid.CoreSetup;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BerthMoreDetailActivity extends BaseActivity {
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.berth_manager_recycler)
    RecyclerView berthManagerRecycler;
    /**
     * Created once in setAdapter and reused if setAdapter runs again.
     */
    private RecyclerView.LayoutManager layoutManager;
    private BerthMoreDetailAdapter berthMoreDetailAdapter;

    /**
     * Row most recently clicked; the abandonment dialog reads it when the user confirms, not when
     * the dialog opens.
     */
    private BerthMoreDetailBean.ResultBean resultItemBean;
    /**
     * Same list object the adapter shows, so an adapter position indexes straight into it; null
     * until the first successful load.
     */
    private List<BerthMoreDetailBean.ResultBean> results;

    /**
     * Record ids from the incoming event; kept so they can be forwarded to the edit and cover
     * screens.
     */
    private List<String> jlids;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        // Only the berth-detail code is handled; its data is cast to EventBusContentBean without a
        // check, and the load starts at once.
        if (event.getCode() == CodeConfig.CODE_BERTHMANAGE_BERTHDETAIL) {
            EventBusContentBean bean = (EventBusContentBean) event.getData();
            jlids = bean.getJlids();
            getParkRecordInfo(jlids);

        }
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public void configViews() {
        // Placeholder title, replaced by "ccmc-cwbh" of the first record once the list loads.
        tvCommonTitle.setText("泊位详情");
    }

    @Override
    public void initDatas() {
        setAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_berth_detail;
    }

    @OnClick(R.id.iv_common_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                // Closes through ActivityStack rather than calling finish() directly.
                ActivityStack.getInstance().finishActivity(this);
                break;
        }
    }

    private void setAdapter() {
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        }
        // The item layout passed here must contain every child id that the click handler switches
        // on.
        berthMoreDetailAdapter = new BerthMoreDetailAdapter(R.layout.item_berthmoredetail);
        berthManagerRecycler.setLayoutManager(layoutManager);
        berthManagerRecycler.setAdapter(berthMoreDetailAdapter);

        // One listener serves all clickable children of a row; view.getId() selects the action.
        berthMoreDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // results is only set after a successful load, so a click before the list
                // arrives has nothing to index into.
                resultItemBean = results.get(position);

                // Neighbouring berth numbers, "0" when there is no neighbour on that side
                if (position <= 0) {
                    // Example with three rows: position 0 gives left "0", right cwbh of row 1;
                    // position 2 gives left cwbh of row 1, right "0"; position 1 takes both sides;
                    // a single row gives "0" on both sides.
                    if (results.size() <= 1) {
                        leftCwbh = "0";
                        rightCwbh = "0";
                    } else {
                        leftCwbh = "0";
                        rightCwbh = results.get(position + 1).getCwbh();
                    }
                } else if (position >= (results.size() - 1)) {
                    leftCwbh = results.get(position - 1).getCwbh();
                    rightCwbh = "0";
                } else {
                    leftCwbh = results.get(position - 1).getCwbh();
                    rightCwbh = results.get(position + 1).getCwbh();
                }

                // The neighbour fields and resultItemBean are already updated when a repeated
                // click is dropped here.
                if (AntiShakeUtil.isInvalidClick(view)) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.hphm_cpys_rl:
                    case R.id.zycw_rl:
                    case R.id.rwqk_rl: {
                        // Any positive prepaid amount blocks all three edit entries for the row.
                        if (resultItemBean.getZfje() > 0) {
                            ToastUtil.showShortToast("已进行预支付,无法修改车牌");
                            return;
                        }
                        EventBusContentBean bean = new EventBusContentBean();
                        bean.setCwbh(resultItemBean.getCwbh());
                        bean.setLeftCwbh(leftCwbh);
                        bean.setRightCwbh(rightCwbh);
                        bean.setJlid(resultItemBean.getId());
                        bean.setJlids(jlids);

                        // && binds tighter than ||, so each half checks that the plate is
                        // non-empty before testing it. A plate equal to the literal marker, or one
                        // whose first character is the one shown, goes to the cover check-in flow;
                        // any other plate goes to the edit screen.
                        if (!TextUtils.isEmpty(resultItemBean.getHphm()) && resultItemBean.getHphm().equals("未识别") ||
                                !TextUtils.isEmpty(resultItemBean.getHphm()) && resultItemBean.getHphm().substring(0, 1).equals("无")) {
                            // Posted as sticky before the screen starts, so the new activity can
                            // still read it after it subscribes.
                            EventBusUtil.sendStickyEvent(new MessageEvent<Object>(CodeConfig.CODE_BERTHMANAGE_COVER_CARIN, bean));

                            Intent intent = new Intent(mContext, PlateIdCoverCarInActivity.class);
                            // coreSetup is a single shared instance; the flag is reset before each
                            // launch because the same object is passed every time.
                            coreSetup.takePicMode = false;
                            // Clears photos left in the shared AppConfig list from an earlier
                            // capture before a new check-in starts.
                            if (AppConfig.carInPhotosbp != null) {
                                AppConfig.carInPhotosbp.clear();
                            }
                            intent.putExtra("coreSetup", coreSetup);
                            intent.putExtra("cwbh", resultItemBean.getCwbh());
                            startActivity(intent);

                            return;
                        } else {
                            // Carries the row's vehicle data to the edit screen; note that the
                            // row's clzl is passed in as cllx.
                            EventBusContentBean bean2 = new EventBusContentBean();
                            bean2.setHphm(resultItemBean.getHphm());
                            bean2.setCpys(resultItemBean.getCpys());
                            bean2.setCllx(resultItemBean.getClzl());
                            bean2.setRwqk(resultItemBean.getRwqk());
                            bean2.setKwcwbh(resultItemBean.getKwcwbh());
                            bean2.setJlid(resultItemBean.getId());
                            bean2.setCwbh(resultItemBean.getCwbh());

                            bean2.setLeftCwbh(leftCwbh);
                            bean2.setRightCwbh(rightCwbh);

                            bean2.setJlids(jlids);
                            EventBusUtil.sendStickyEvent(new MessageEvent<Object>(CodeConfig.CODE_BERTH_MODIFY, bean2));
                            startActivityByIntent(ModifyCarInfoActivity.class);
                        }

                        break;
                    }

                    case R.id.weijiaofei_rl:
                        // Arrears are looked up by plate number and plate colour, not by record
                        // id.
                        oweQuery(resultItemBean.getHphm(), resultItemBean.getCpys());
                        break;
                    case R.id.btn_liweizuofei:
                        liweizuofeiDialog();
                        break;
                    case R.id.tv_rwtp:
                        // The payload is the string "0,<record id>", for example "0,57" for record
                        // 57.
                        EventBusUtil.sendStickyEvent(new MessageEvent<Object>(CodeConfig.CODE_SEE_THE_PHOTO, 0 + "," + resultItemBean.getId()));

                        startActivityByIntent(PhotosActivity.class);
                        break;
                    // Sends plate, colour and berth to the car-out screen, starts it, then closes
                    // this list.
                    case R.id.btn_carout: {

                        EventBusContentBean contentBean = new EventBusContentBean();
                        contentBean.setHphm(resultItemBean.getHphm());
                        contentBean.setCpys(resultItemBean.getCpys());
                        contentBean.setCwbh(resultItemBean.getCwbh());

                        EventBusUtil.sendStickyEvent(new MessageEvent<Object>(CodeConfig.CODE_BERTHDETAIL_CAROUT_PHOTO, contentBean));

                        Intent intent = new Intent(BerthMoreDetailActivity.this, PlateIdCarOutActivity.class);
                        coreSetup.takePicMode = false;
                        intent.putExtra("coreSetup", coreSetup);
                        intent.putExtra("cwbh", resultItemBean.getCwbh());
                        startActivity(intent);
                        ActivityStack.getInstance().finishActivity(BerthMoreDetailActivity.this);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 离位废弃对话框
     */
    private void liweizuofeiDialog() {
        // The dialog is shown before its content view is set; the buttons are looked up on the
        // inflated view, not through the dialog.
        final Dialog dialog = new Dialog(this);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_liweifeiqi, null);
        dialog.show();
        dialog.setContentView(dialogView);

        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        TextView tv_cannle = (TextView) dialogView.findViewById(R.id.tv_Cancle);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_Sure);

        dialogTitle.setText("您确定要废弃此车吗？");
        tv_cannle.setText("取消");
        tv_sure.setText("确认");
        //取消
        tv_cannle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确认
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Uses the id of the last clicked row at confirm time.
                getAbandonment(resultItemBean.getId());
            }
        });

    }

    /**
     * Neighbouring berth numbers of the clicked row, set by the click handler and read only there.
     */
    private String rightCwbh = null;
    private String leftCwbh = null;
    /**
     * One setup object, created with the activity and reused for both camera screens.
     */
    private CoreSetup coreSetup=new CoreSetup();

    /**
     * 离位废弃
     *
     * @param jlid 记录id
     */
    public void getAbandonment(long jlid) {
        // Produces {"parameter": {"id": jlid}} as the request body.
        JSONObject jsonObject = new RequestParams()
                .put("id", jlid)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();

        RetrofitManager.getInstance().getDefaultReq()
                .parkAbandonment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PayBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The screen closes only when the server accepts the abandonment.
                        ToastUtil.showShortToast(e.getMessage());

                    }

                    @Override
                    public void onNext(PayBean bean) {
                        // Code 0 means success; this list screen then closes, with no refresh or
                        // message.
                        if (bean.getCode() == 0) {
                            finish();
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }


                    }
                });
    }

    public void getParkRecordInfo(List<String> jlids) {
        // The loading state stays until onNext or onError replaces it with content or error.
        multipleStatusView.showLoading();
        // The whole id list goes in one request as {"parameter": {"jlids": [...]}}.
        JSONObject jsonObject = new RequestParams()
                .put("jlids", jlids)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();

        RetrofitManager.getInstance().getDefaultReq()
                .parkRecordgetMoreParkRecordInfoList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BerthMoreDetailBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<BerthMoreDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        multipleStatusView.showError();
                        ToastUtil.showShortToast(e.getMessage());

                    }

                    @Override
                    public void onNext(BerthMoreDetailBean bean) {
                        if (bean.getCode() == 0) {
                            // Each successful reply replaces results; an empty list still shows
                            // the content state.
                            results = bean.getResult();
                            multipleStatusView.showContent();
                            // The title comes from the first record, so it is only set when the
                            // result list is not empty.
                            if (results != null && !results.isEmpty()) {
                                BerthMoreDetailBean.ResultBean resultBeanByTitle = results.get(0);
                                tvCommonTitle.setText(resultBeanByTitle.getCcmc() + "-" + resultBeanByTitle.getCwbh());
                            }
                            // The adapter gets the same list that results holds, so row
                            // positions line up with results indices in the click handler.
                            berthMoreDetailAdapter.setNewData(bean.getResult());
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                            multipleStatusView.showError();
                        }
                    }
                });

    }

    /**
     * 欠费查询
     */
    private void oweQuery(String hphm, int cpys) {
        // The progress dialog is dismissed in both onNext and onError, so one of them must run for
        // it to close.
        showDialog();
        JSONObject jsonObject = new RequestParams()
                .put("hphm", hphm)
                .put("cpys", cpys)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();

        RetrofitManager.getInstance().getDefaultReq()
                .findHphmParkOrderArrears(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<OweQueryBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<OweQueryBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(OweQueryBean bean) {
                        disMissDialog();
                        if (bean.getCode() == 0) {
                            // Result is read without a null check; an empty list only shows a
                            // toast and opens nothing.
                            if (bean.getResult().size() > 0) {
                                // The whole reply is handed to the arrears list screen through a
                                // sticky event before it starts.
                                EventBusUtil.sendStickyEvent(new MessageEvent<Object>(CodeConfig.CODE_OWE_QUERYBY_HPHM_DETAIL, bean));
                                startActivityByIntent(ArrearsQueryListActivityNew.class);
                            } else {
                                ToastUtil.showShortToast("暂无未缴订单");
                            }
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }


                    }
                });
    }
}
