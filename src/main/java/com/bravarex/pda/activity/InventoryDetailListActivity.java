/*
 * Shows the inventory records of one task and garage, whose ids arrive as the intent extras
 * "taskId" and "garageNo". The records come 20 to a page through `findTaskListDetail`, which posts
 * the page number and a nested parameter object. `chargeCurrent` is the page counter, shared by
 * the refresh listener, the load-more listener and the response handlers. The `tag` argument picks
 * how a response updates the status view, the refresh spinner and the adapter. Load more steps the
 * page forward before it asks, and steps it back when a response fails.
 */
package com.bravarex.pda.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.adapter.InventoryTaskDetailListAdapter;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.InventoryDetailListBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InventoryDetailListActivity extends BaseActivity {
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.charge_sechedule_recycler)
    RecyclerView chargeSecheduleRecycler;
    @BindView(R.id.refresh_charge_schedule_pull)
    PullRefreshLayout refreshChargeSchedulePull;


    /**
     * A 1-based page number. Refresh sets it to 1, load more adds 1, and a failed load more takes
     * 1 off.
     */
    private int chargeCurrent = 1;
    private InventoryTaskDetailListAdapter mAdapter;
    private LinearLayoutManager manager;
    /**
     * Holds only the records of the most recent page; the adapter holds the full list.
     */
    private List<InventoryDetailListBean.ResultBean.RecordsBean> mArrayListBeans;
    /**
     * Read from the intent in `initDatas`. Each is sent as it stands in the request's parameter
     * object.
     */
    private String taskId;
    private String garageNo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_inventory_detail_list;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(InventoryDetailListActivity.this,getResources().getColor(R.color.statusbar),0);
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("盘点记录");
        ivCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InventoryDetailListActivity.this.finish();
            }
        });
    }

    @Override
    public void initDatas() {
        taskId = getIntent().getStringExtra("taskId");
        garageNo = getIntent().getStringExtra("garageNo");
        // The request is made before the adapter exists. This still works because its result is
        // delivered on the main thread after `initDatas` returns, and `mAdapter` is set by then.
        findTaskListDetail(AppConfig.COMMON_TAG);
        setInventoryTaskAdapter();
    }
    private void setInventoryTaskAdapter() {
        // The layout manager is kept across calls, but a new adapter is built on every call.
        if (manager==null){
            manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        }


        mAdapter = new InventoryTaskDetailListAdapter(R.layout.item_inventory_task_detail_list);
        chargeSecheduleRecycler.setLayoutManager(manager);

        chargeSecheduleRecycler.setAdapter(mAdapter);

        refreshChargeSchedulePull.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1. Load more is turned off first, so a
                // load-more callback cannot advance `chargeCurrent` while the refresh is in
                // flight.
                chargeCurrent = 1;
                mAdapter.setEnableLoadMore(false);
                findTaskListDetail(AppConfig.REFRESH_TAG);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the response; a failed load-more steps
                // chargeCurrent back.
                chargeCurrent++;
                // Stops the pull spinner, so the refresh and load-more indicators are never shown
                // together.
                refreshChargeSchedulePull.setRefreshing(false);
                findTaskListDetail(AppConfig.LOADMORE_TAG);
            }
        });

    }

    // tag: 0 = first load, 1 = pull to refresh, 2 = load more
    private void findTaskListDetail(int tag) {
        // Only the first load replaces the screen with the loading state. Refresh and load more
        // use their own indicators.
        if (tag == AppConfig.COMMON_TAG) {
            multipleStatusView.showLoading();
        }

        // Builds the inner filter as a `JSONObject`; it goes out as the value of "parameter".
        JSONObject jsonObject = new RequestParams()
                .put("taskId", taskId)
                .put("garageNo",garageNo)
                .getJsonObject();

        // Example: on the third load more, `chargeCurrent` is 4, so the body asks for page 4 with
        // 20 rows.
        RequestBody body = new RequestParams()
                .put("current", chargeCurrent)
                .put("size", 20)
                .put("parameter", jsonObject)
                .getBody();

        // The request runs on the IO scheduler, and its callbacks run on the main thread.
        // `bindUntilEvent(DESTROY)` unsubscribes when the activity is destroyed, so no callback
        // touches views after that.
        RetrofitManager.getInstance().getDefaultReq().findInventoryDetailByPage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonElement>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<JsonElement>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parse error shows the full-screen error state on first
                        // load; a refresh or load more keeps the list.
                        if (tag == AppConfig.COMMON_TAG) {
                            multipleStatusView.showError();
                        } else if (tag == AppConfig.REFRESH_TAG) {
                            refreshChargeSchedulePull.setRefreshing(false);
                        } else if (tag == AppConfig.LOADMORE_TAG) {
                            // Rolls back the early increment so the retry asks for the same page.
                            // Example: page 3 fails, the counter returns to 2, and the next load
                            // more asks for 3 again.
                            chargeCurrent--;
                            mAdapter.loadMoreFail();
                        }
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override

                    public void onNext(JsonElement jsonElement) {
                        // The whole response is parsed into `InventoryDetailListBean`; a code of 0
                        // means success.
                        InventoryDetailListBean bean = new Gson().fromJson(jsonElement, new TypeToken<InventoryDetailListBean>() {
                        }.getType());
                        if (bean.getCode() == 0) {

                            mArrayListBeans = bean.getResult().getRecords();
                            List<InventoryDetailListBean.ResultBean.RecordsBean> list=bean.getResult().getRecords();
                            // An empty page installs the empty layout on the adapter, whichever
                            // tag asked for it.
                            if (list.size()<=0){
                                mAdapter.setEmptyView(R.layout.view_empty,chargeSecheduleRecycler);
                            }
                            switch (tag) {
                                case AppConfig.COMMON_TAG:
                                    multipleStatusView.showContent();

                                    mAdapter.setNewData(list);
                                    // If the first page does not fill the screen, load more is
                                    // turned off, so a short list never asks for page 2.
                                    mAdapter.disableLoadMoreIfNotFullPage(chargeSecheduleRecycler);
                                    break;
                                case AppConfig.REFRESH_TAG:
                                    refreshChargeSchedulePull.setRefreshing(false);
                                    mAdapter.setNewData(list);
                                    mAdapter.disableLoadMoreIfNotFullPage(chargeSecheduleRecycler);
                                    break;
                                case AppConfig.LOADMORE_TAG:
                                    // Example: with `getPages()` at 3, a load more of page 4 ends
                                    // paging, and that page's records are not added.
                                    if (chargeCurrent > bean.getResult().getPages()) {
                                        mAdapter.loadMoreEnd();
                                    } else {
                                        mAdapter.addData(list);
                                        mAdapter.loadMoreComplete();
                                    }
                                    break;
                            }
                        } else {
                            // A non-zero code is handled like a transport error, but the toast
                            // shows the server's message.
                            if (tag == AppConfig.COMMON_TAG) {
                                multipleStatusView.showError();
                            } else if (tag == AppConfig.REFRESH_TAG) {
                                refreshChargeSchedulePull.setRefreshing(false);
                            } else if (tag == AppConfig.LOADMORE_TAG) {
                                chargeCurrent--;
                                mAdapter.loadMoreFail();
                            }
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }
}
