/*
 * Shows the details of one finished parking record and its payment history. The screen waits for a
 * sticky event that carries a record id, then starts two independent requests with that id. One
 * request fills the vehicle, time and amount fields and stores its result in resultBean. The other
 * fills the payment list, or hides it when the list is empty. The photo and charge-detail buttons
 * read resultBean, so they do nothing until the first request has succeeded; they pass data to the
 * next screen through sticky events posted before that screen starts.
 */
package com.bravarex.pda.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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
import com.bravarex.pda.customview.DividerItemDecoration;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParkRecordQueryDetailActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_hphm)
    TextView tvHphm;
    @BindView(R.id.tv_cpys)
    TextView tvCpys;
    @BindView(R.id.tv_ccmc)
    TextView tvCcmc;
    @BindView(R.id.tv_cwbh)
    TextView tvCwbh;
    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.tv_rwsj)
    TextView tvRwsj;
    @BindView(R.id.tv_lwsj)
    TextView tvLwsj;
    @BindView(R.id.tv_tcsc)
    TextView tvTcsc;
    @BindView(R.id.tv_receivable)
    TextView tvReceivable;
    @BindView(R.id.tv_prepaid)
    TextView tvPrepaid;
    @BindView(R.id.tv_qfje)
    TextView tvQfje;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.recycler_pay_record)
    RecyclerView recyclerPayRecord;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rl_zfjl)
    RelativeLayout rlZfjl;

    /**
     * Null until findParkRecordInfo gets a response with code 0. The photo and detail clicks
     * do nothing while it is null.
     */
    private ParkRecordInfoBean.ResultBean resultBean;
    /**
     * Replaced with a new adapter on every non-empty payment response.
     */
    private NoPaymentAdapter mAdapter;
    /**
     * Created once and reused across payment responses; it refuses vertical scrolling, so the list
     * never scrolls on its own inside the page.
     */
    private LinearLayoutManager manager;

    /**
     * Opts this screen into event delivery, which receiveStickyEvent relies on to learn which
     * record to load.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(ParkRecordQueryDetailActivity.this, getResources().getColor(R.color.statusbar),0);
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("完成订单详情");
    }

    /**
     * Left empty because loading starts from receiveStickyEvent, once the record id is known.
     */
    @Override
    public void initDatas() {

    }

    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        // Other event codes are ignored, so without this event nothing is requested and the views
        // keep their layout defaults.
        if (event.getCode() == CodeConfig.CODE_PARK_QUERY_list_DETAIL) {
            EventBusContentBean bean = (EventBusContentBean) event.getData();
            // The two requests run concurrently and may finish in either order. Only the record
            // request drives the loading state, but a failure in either one switches the status
            // view to its error state. For example, jlid 42 is sent as the string "42" to both.
            findParkRecordInfo(String.valueOf(bean.getJlid()));
            findPayRecord(String.valueOf(bean.getJlid()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_record_query_detail;
    }

    @OnClick({R.id.iv_common_back, R.id.tv_photo, R.id.tv_detail})
    public void onViewClicked(View view) {

        // Drops the click when AntiShakeUtil reports it invalid, so none of the branches below run
        // for it.
        if (AntiShakeUtil.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(ParkRecordQueryDetailActivity.this);
                break;
            case R.id.tv_photo:
                if (resultBean == null) {
                    break;
                }
                // The payload is a comma-joined string of the literal 1, the record id and its
                // entry time; id 42 with rwsj 1000 gives "1,42,1000". It is posted as sticky
                // before the activity starts, so the new screen can still read it after it
                // registers.
                EventBusUtil.sendStickyEvent(new MessageEvent<String>(CodeConfig.CODE_SEE_THE_PHOTO, 1 + "," + resultBean.getId() + "," + resultBean.getRwsj()));
                startActivityByIntent(PhotosActivity.class);
                break;
            case R.id.tv_detail:
                if (resultBean == null) {
                    break;
                }
                // Posts the record id as a sticky Long for the next screen to pick up once it has
                // started.
                EventBusUtil.sendStickyEvent(new MessageEvent<Long>(CodeConfig.CODE_DETAIL_MONEYDETAIL, resultBean.getId()));
                startActivityByIntent(ParkChargeDetailActivity.class);
                break;
        }
    }

    /**
     * 根据入场ID查询入场记录详情
     */
    private void findParkRecordInfo(String id) {
        // Only this request shows the loading state, and onNext below returns to content even when
        // the server code is non-zero.
        multipleStatusView.showLoading();
        // The id is nested as parameter.id in the request body, and findPayRecord builds the same
        // shape.
        JSONObject parameter = new RequestParams().put("id", id).getJsonObject();
        RequestBody body = new RequestParams().put("parameter", parameter).getBody();
        // Work runs on the IO scheduler and results arrive on the main thread, so the callbacks
        // can touch views; bindUntilEvent(DESTROY) stops delivery once the activity is destroyed.
        RetrofitManager.getInstance().getDefaultReq()
                .getParkRecordInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ParkRecordInfoBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ParkRecordInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error message, then switches the whole status view to its
                        // error state, hiding any content.
                        ToastUtil.showShortToast(e.getMessage());
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onNext(ParkRecordInfoBean bean) {
                        // Content is shown before the code check, so a non-zero code leaves the
                        // page visible with blank fields and only a toast.
                        multipleStatusView.showContent();
                        if (bean.getCode() == 0) {
                            resultBean = bean.getResult();
                            // Replaces the fixed title set in configViews with the plate number.
                            tvCommonTitle.setText(resultBean.getHphm());
                            /**
                             * 车牌号码
                             */
                            tvHphm.setText(resultBean.getHphm());
                            /**
                             * 车牌颜色
                             */
                            tvCpys.setText(CommonUtil.changeCpysIntToString(resultBean.getCpys()));
                            /**
                             * 车型名称
                             */
                            tvCcmc.setText(resultBean.getCcmc());
                            /**
                             * 泊位编号:
                             */
                            tvCwbh.setText("泊位编码：" + resultBean.getCwbh());
                            /**
                             * 订单编号：
                             */
                            tvDdbh.setText("订单编号：" + resultBean.getDdbh());
                            /**
                             * 入场时间
                             */
                            tvRwsj.setText(TimeFormatConverUtil.stampToDate(resultBean.getRwsj()));
                            /**
                             * 离场时间
                             */
                            tvLwsj.setText(TimeFormatConverUtil.stampToDate(resultBean.getLwsj()));
                            /**
                             * 停车时长
                             */
                            tvTcsc.setText(TimeFormatConverUtil.secondToTime(resultBean.getTcsc()));
                            /**
                             * 停车费用
                             */
                            tvReceivable.setText(MoneyConverUtil.convertFentoYuan(resultBean.getDdje()));
                            /**
                             * 已缴费用
                             */
                            tvPrepaid.setText(MoneyConverUtil.convertFentoYuan(resultBean.getZfje()));
                            /**
                             * 欠费金额
                             */
                            tvQfje.setText(MoneyConverUtil.convertFentoYuan(resultBean.getQkje()));
                        } else {
                            // resultBean keeps its previous value here, so the buttons keep their
                            // previous behaviour.
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 根据入场ID查询缴费记录
     */
    private void findPayRecord(String id) {
        // Builds the same request body as findParkRecordInfo but shows no loading state.
        JSONObject parameter = new RequestParams().put("id", id).getJsonObject();
        RequestBody body = new RequestParams().put("parameter", parameter).getBody();
        RetrofitManager.getInstance().getDefaultReq()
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
                        // A failure here also replaces the page with the error state, even if the
                        // record details have already loaded.
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onNext(PayRecordBean bean) {
                        if (bean.getCode() == 0) {
                            setPayRecordAdapter(bean.getResult());
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 设置适配器
     */
    private void setPayRecordAdapter(List<PayRecordBean.ResultBean> result) {
        // An empty list hides both the list and the rl_zfjl layout, and no adapter is set.
        if (result.size() <= 0) {
            recyclerPayRecord.setVisibility(View.GONE);
            rlZfjl.setVisibility(View.GONE);
            return;
        }
        if (manager == null) {
            manager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
        }
        // Turning off nested scrolling and focus keeps the list from scrolling by itself or taking
        // focus from the surrounding page.
        recyclerPayRecord.setNestedScrollingEnabled(false);
        //默认false，设置为true可以拥有固定高度item
        recyclerPayRecord.setHasFixedSize(true);
        recyclerPayRecord.setFocusable(false);
        recyclerPayRecord.setLayoutManager(manager);
        recyclerPayRecord.setItemAnimator(new DefaultItemAnimator());
        // Builds a new adapter from the result list on each call, replacing any earlier one.
        mAdapter = new NoPaymentAdapter(mContext, result);
        recyclerPayRecord.setAdapter(mAdapter);
        recyclerPayRecord.addItemDecoration(new DividerItemDecoration(mContext, 1));
        // The header row is inflated without a parent and handed to the adapter after the adapter
        // is attached to the list.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_pay_record_header, null);
        mAdapter.setHeader(headerView);
    }
}
