/*
 * Shows the charge items of one parking order in a list. The activity opts into event bus
 * delivery, and when a sticky event with CODE_DETAIL_MONEYDETAIL arrives it takes the order id
 * from the event and requests that order's charges. The request runs on the IO scheduler and its
 * reply is handled on the main thread. The reply is dropped once the activity is destroyed. The
 * status view moves from loading to error or content, and on code 0 the list is built from the
 * result. The back icon closes the screen through ActivityStack.
 */
package com.bravarex.pda.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.adapter.MoneyDetailAdapter;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.MoneyDetailBean;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.DividerItemDecoration;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParkChargeDetailActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.recycler_money_detail)
    RecyclerView recyclerMoneyDetail;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    private LinearLayoutManager manager;


    @Override
    public int getLayoutId() {
        return R.layout.activity_money_detail;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("费用明细");
    }

    @OnClick(R.id.iv_common_back)
    public void onViewClicked(View view) {
        // Drops the click whenever AntiShakeUtil reports it invalid, so the finish below runs only
        // for accepted clicks.
        if (AntiShakeUtil.isInvalidClick(view)){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
        }
    }

    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        if (event.getCode() == CodeConfig.CODE_DETAIL_MONEYDETAIL) {
            // The event data must be a non-null Long: a cast from another type throws
            // ClassCastException and unboxing null throws NullPointerException.
            long ddid = (Long) event.getData();
            findParkingOrderMoney(ddid);
        }
    }


    /**
     * @param id
     * @description 封装订单费用请求参数
     */
    private void findParkingOrderMoney(long id) {
        multipleStatusView.showLoading();
        // The id goes into an inner JSON object, and the body below wraps that object under the
        // key "parameter", e.g. an id of 42 is nested as parameter → {"id": 42}.
        JSONObject jsonObject = new RequestParams().put("id", id).getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance()
                .getDefaultReq()
                .findParkingOrderMoney(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MoneyDetailBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<MoneyDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves the status view in its error state and shows the
                        // exception message.
                        multipleStatusView.showError();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(MoneyDetailBean bean) {
                        // The content state is shown before the code check, so loading ends even
                        // when the server reports a non-zero code; in that case only the toast is
                        // shown and no adapter is set.
                        multipleStatusView.showContent();
                        if (bean.getCode() == 0) {
                            setOrderMoneyAdapter(bean);
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }

                    }
                });
    }

    /**
     * @param bean
     * @description 构造费用Adapter
     */
    private void setOrderMoneyAdapter(MoneyDetailBean bean) {
        // The layout manager is created once and reused if another reply arrives; its override
        // keeps vertical scrolling always allowed.
        if (manager == null) {
            manager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
        }
        // Nested scrolling is turned off so the list does not take part in a parent's nested
        // scroll, and fixed size tells RecyclerView that adapter changes do not change its own
        // size.
        recyclerMoneyDetail.setNestedScrollingEnabled(false);
        recyclerMoneyDetail.setHasFixedSize(true);
        recyclerMoneyDetail.setFocusable(false);
        recyclerMoneyDetail.setLayoutManager(manager);
        recyclerMoneyDetail.setItemAnimator(new DefaultItemAnimator());
        // Each successful reply builds a new adapter from the result list, which replaces any
        // adapter set before.
        MoneyDetailAdapter adapter = new MoneyDetailAdapter(mContext, bean.getResult());
        recyclerMoneyDetail.setAdapter(adapter);
        recyclerMoneyDetail.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // The header view is inflated with no parent and attached after the adapter is set on the
        // list.
        adapter.setHeader(LayoutInflater.from(mContext).inflate(R.layout.item_pay_record_header, null));
    }

    @Override
    public void initDatas() {

    }


}
