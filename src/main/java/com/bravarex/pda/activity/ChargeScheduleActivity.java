/*
 * Shows a paged list of charge records filtered by the stored "ccbh" value. findChargeScehduleInfo
 * serves three callers, told apart by its tag: 0 for the first load under the full-screen loading
 * view, 1 for pull-to-refresh, and 2 for load more. chargeCurrent is the shared page cursor;
 * refresh resets it to 1, load more advances it before requesting, and a failed load more steps it
 * back. Each request asks for 10 records of page chargeCurrent, and the tag decides whether the
 * results replace the list or are appended.
 */
package com.bravarex.pda.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.adapter.ChargeScheduleAdapter;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.ChargeRecordBean;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChargeScheduleActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.refresh_charge_schedule_pull)
    PullRefreshLayout refreshChargeSchedulePull;
    @BindView(R.id.charge_seche_dule_recycler)
    RecyclerView chargeSecheduleRecycler;

    private LinearLayoutManager manager;
    private ChargeScheduleAdapter chargeScheduleAdapter;
    /**
     * Page number sent with each request, starting at 1; only the refresh and load-more listeners
     * change it, and the error paths step it back.
     */
    private int chargeCurrent = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_schedule;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("收费明细");
    }

    @Override
    public void initDatas() {
        // The first request is sent before the adapter exists. Its result is posted to the main
        // thread and arrives after this method returns, so setChargeScheduleAdapter has already
        // run by then.
        findChargeScehduleInfo(0);
        setChargeScheduleAdapter();
    }

    @OnClick(R.id.iv_common_back)
    public void onViewClicked(View view) {
        if (AntiShakeUtil.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
        }
    }

    private void setChargeScheduleAdapter() {
        // The layout manager is created once and reused if the adapter is set up again.
        if (null == manager) {
            manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        }
        chargeScheduleAdapter = new ChargeScheduleAdapter(R.layout.item_charge_schedule);
        chargeSecheduleRecycler.setLayoutManager(manager);
        chargeSecheduleRecycler.setAdapter(chargeScheduleAdapter);

        refreshChargeSchedulePull.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                chargeCurrent = 1;
                // Load more is switched off during a refresh so it cannot advance chargeCurrent
                // while page 1 is being reloaded.
                chargeScheduleAdapter.setEnableLoadMore(false);
                findChargeScehduleInfo(1);
            }
        });

        chargeScheduleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                chargeCurrent++;
                // Any running refresh spinner is stopped so that refresh and load more are not
                // shown at the same time.
                refreshChargeSchedulePull.setRefreshing(false);
                findChargeScehduleInfo(2);
            }
        });

        chargeScheduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void findChargeScehduleInfo(final int tag) {
        // Only the first load uses the full-screen loading state, because refresh and load more
        // show their own progress indicators.
        if (tag == 0) {
            multipleStatusView.showLoading();
        }
        JSONObject jsonObject = new RequestParams()
                .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                .getJsonObject();

        // The ccbh filter is nested under "parameter", next to the paging fields: "current"
        // carries chargeCurrent and "size" fixes 10 records per page.
        RequestBody body = new RequestParams().put("parameter", jsonObject)
                .put("current", chargeCurrent)
                .put("size", 10)
                .getBody();

        RetrofitManager.getInstance().getDefaultReq().findPayDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ChargeRecordBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ChargeRecordBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each tag clears its own indicator. For load more, the page cursor is
                        // stepped back so the next attempt asks for the same page again.
                        if (tag == 0) {
                            multipleStatusView.showError();
                        } else if (tag == 1) {
                            refreshChargeSchedulePull.setRefreshing(false);
                        } else if (tag == 2) {
                            chargeCurrent--;
                            chargeScheduleAdapter.loadMoreFail();
                        }
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ChargeRecordBean bean) {
                        if (bean.getCode() == 0) {
                            List<ChargeRecordBean.ResultBean.RecordsBean> records = bean.getResult().getRecords();
                            // An empty page sets the empty view whatever the tag, and then the
                            // tag's own handling still runs.
                            if (records.size() <= 0) {
                                chargeScheduleAdapter.setEmptyView(R.layout.view_empty, chargeSecheduleRecycler);
                            }
                            switch (tag) {
                                case 0:
                                    multipleStatusView.showContent();
                                    chargeScheduleAdapter.setNewData(records);
                                    // Load more is disabled when the first page does not fill the
                                    // list, so a short list never asks for page 2.
                                    chargeScheduleAdapter.disableLoadMoreIfNotFullPage(chargeSecheduleRecycler);
                                    break;
                                case 1:
                                    refreshChargeSchedulePull.setRefreshing(false);
                                    chargeScheduleAdapter.setNewData(records);
                                    chargeScheduleAdapter.disableLoadMoreIfNotFullPage(chargeSecheduleRecycler);
                                    break;
                                case 2:
                                    // For example, if the server reports 3 pages, the load more
                                    // that raises chargeCurrent to 4 ends loading instead of
                                    // appending records.
                                    if (chargeCurrent > bean.getResult().getPages()) {
                                        // 去除底部上拉加载组件
                                        chargeScheduleAdapter.loadMoreEnd();
                                    } else {
                                        chargeScheduleAdapter.addData(records);
                                        chargeScheduleAdapter.loadMoreComplete();
                                    }
                                    break;
                            }

                        } else {
                            // A non-zero code is handled like a network error, clearing the same
                            // indicator per tag and showing the server's message.
                            if (tag == 0) {
                                multipleStatusView.showError();
                            } else if (tag == 1) {
                                refreshChargeSchedulePull.setRefreshing(false);
                            } else if (tag == 2) {
                                chargeCurrent--;
                                chargeScheduleAdapter.loadMoreFail();
                            }
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }
}
