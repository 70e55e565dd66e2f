/*
 * Lists inventory tasks 20 at a time, with pull to refresh and load more, using the same
 * tag-driven response handling as the detail list. `chargeCurrent` is the page counter shared by
 * the two listeners and the response handlers. After each successful response, two row listeners
 * are set on the adapter. One sends the chosen task id and garage number as a sticky event, then
 * opens the plate recognition inventory screen. The other opens InventoryDetailListActivity, with
 * the ids as the extras that screen reads.
 */
package com.bravarex.pda.activity;

import android.content.Intent;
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
import com.bravarex.pda.adapter.InventoryTaskAdapter;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.InventoryTaskListBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.plateid.CoreSetup;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.List;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InventoryTaskActivity extends BaseActivity {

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
     * One instance serves every launch; `takePicMode` is set to false before each time it goes
     * into an intent.
     */
    private CoreSetup coreSetup = new CoreSetup();

    /**
     * A 1-based page number. It is reset on refresh, advanced before load more, and rolled back or
     * recomputed on failure.
     */
    private int chargeCurrent = 1;
    private InventoryTaskAdapter inventoryTaskAdapter;
    private LinearLayoutManager manager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inventory_task;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(InventoryTaskActivity.this,getResources().getColor(R.color.statusbar),0);
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("任务盘点");
        ivCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InventoryTaskActivity.this.finish();
            }
        });
    }

    @Override
    public void initDatas() {
        // The request is made before the adapter is built. Its callbacks are delivered on the main
        // thread after this method returns, when `inventoryTaskAdapter` already exists.
        findTaskList(AppConfig.COMMON_TAG);
        setInventoryTaskAdapter();
    }

    /**
     * Keeps one layout manager, and builds a new adapter and new listeners on each call.
     */
    private void setInventoryTaskAdapter() {
        if (manager==null){
            manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        }


        inventoryTaskAdapter = new InventoryTaskAdapter(R.layout.item_inventory_task_list);
        chargeSecheduleRecycler.setLayoutManager(manager);

        chargeSecheduleRecycler.setAdapter(inventoryTaskAdapter);

        refreshChargeSchedulePull.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 with load more turned off, so no load more can
                // advance the page until the refresh settles.
                chargeCurrent = 1;
                inventoryTaskAdapter.setEnableLoadMore(false);
                findTaskList(AppConfig.REFRESH_TAG);
            }
        });
        inventoryTaskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request; a failed load-more rolls it back.
                chargeCurrent++;
                // Stops the pull spinner, so both indicators never show at once.
                refreshChargeSchedulePull.setRefreshing(false);
                findTaskList(AppConfig.LOADMORE_TAG);
            }
        });

    }

    // tag: 0 = first load, 1 = pull to refresh, 2 = load more
    private void findTaskList(int tag) {
        // The full-screen loading state is used only for the first load.
        if (tag == AppConfig.COMMON_TAG) {
            multipleStatusView.showLoading();
        }

        // Only paging fields are sent; unlike the detail list, there is no parameter object.
        RequestBody body = new RequestParams()
                .put("current", chargeCurrent)
                .put("size", 20)
                .getBody();

        // The request runs on the IO scheduler, and its results come back on the main thread. It
        // is unsubscribed when the activity is destroyed, so callbacks never reach destroyed
        // views.
        RetrofitManager.getInstance().getDefaultReq().findInventoryTask(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonElement>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<JsonElement>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed first load replaces the list with the error state.
                        if (tag == AppConfig.COMMON_TAG) {
                            multipleStatusView.showError();
                        } else if (tag == AppConfig.REFRESH_TAG) {
                            refreshChargeSchedulePull.setRefreshing(false);
                            // A failed refresh has already set the page to 1, so the page is
                            // rebuilt from the rows still shown, rounded up. Example: 45 rows
                            // gives (45+19)/20 = 3, so the next load more asks for page 4. With no
                            // rows the result is 0, and the next load more asks for page 1.
                            chargeCurrent = (inventoryTaskAdapter.getData().size() + 19) / 20;
                            // Load more was turned off by the refresh listener. It is reassessed
                            // here against the rows still on screen.
                            inventoryTaskAdapter.disableLoadMoreIfNotFullPage(chargeSecheduleRecycler);
                        } else {
                            // Undoes the early increment, so the next load more asks for the same
                            // page again.
                            chargeCurrent--;
                            inventoryTaskAdapter.loadMoreFail();
                        }
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(JsonElement jsonElement) {
                        // The response is parsed with Gson; code 0 means success, and any other
                        // code takes the error branch below.
                        InventoryTaskListBean bean = new Gson().fromJson(jsonElement, new TypeToken<InventoryTaskListBean>() {
                        }.getType());
                        if (bean.getCode() == 0) {

                            List<InventoryTaskListBean.ResultBean.RecordsBean> list=bean.getResult().getRecords();
                            // An empty page installs the empty layout on the adapter, whichever
                            // tag is in use.
                            if (list.size()<=0){
                                inventoryTaskAdapter.setEmptyView(R.layout.view_empty,chargeSecheduleRecycler);
                            }
                            switch (tag) {
                                case AppConfig.COMMON_TAG:
                                    multipleStatusView.showContent();

                                    inventoryTaskAdapter.setNewData(list);
                                    // If the first page does not fill the screen, load more is
                                    // turned off, so no second page is asked for.
                                    inventoryTaskAdapter.disableLoadMoreIfNotFullPage(chargeSecheduleRecycler);
                                    break;
                                case AppConfig.REFRESH_TAG:
                                    refreshChargeSchedulePull.setRefreshing(false);
                                    inventoryTaskAdapter.setNewData(list);
                                    inventoryTaskAdapter.disableLoadMoreIfNotFullPage(chargeSecheduleRecycler);
                                    break;
                                case AppConfig.LOADMORE_TAG:
                                    // Example: with 2 pages in total, a request for page 3 ends
                                    // paging, and its records are not added.
                                    if (chargeCurrent > bean.getResult().getPages()) {
                                        inventoryTaskAdapter.loadMoreEnd();
                                    } else {
                                        inventoryTaskAdapter.addData(list);
                                        inventoryTaskAdapter.loadMoreComplete();
                                    }
                                    break;
                            }
                            // Both row listeners are set again after every successful response,
                            // each replacing the one before. Rows can only exist after a success,
                            // so no row is clickable before they are set.
                            inventoryTaskAdapter.setGoToInventoryListener(new InventoryTaskAdapter.GoToInventoryListener() {
                                @Override
                                public void GoToInventory(String rwid,String ccbh) {
                                    // Navigation is skipped only when no rows are listed.
                                    if (inventoryTaskAdapter.getData().size() > 0) {
                                        // A new local that shadows the response `bean`; it carries
                                        // only the chosen task id and garage number.
                                        EventBusContentBean bean = new EventBusContentBean();
                                        bean.setRwid(rwid);
                                        bean.setCcbh(ccbh);
                                        // sticky event carrying the selected task id and garage number
                                        EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_INVENTORYTASK, bean));
                                        Intent intent =new Intent(InventoryTaskActivity.this, PlateIdInventoryTaskActivity.class);
                                        // Turns off picture-taking mode on the shared setup before
                                        // it is put into the intent for the recognition screen.
                                        coreSetup.takePicMode =false;
                                        intent.putExtra("coreSetup",coreSetup);
                                        startActivity(intent);
                                    }
                                }
                            });
                            inventoryTaskAdapter.setGoToDetialListener(new InventoryTaskAdapter.GoToDetialListener() {
                                @Override
                                public void GoToDetial(String taskId, String garageNo) {
                                    // The extra keys match the ones
                                    // `InventoryDetailListActivity.initDatas` reads.
                                    Intent intent = new Intent();
                                    intent.setClass(InventoryTaskActivity.this,InventoryDetailListActivity.class);
                                    intent.putExtra("taskId",taskId);
                                    intent.putExtra("garageNo",garageNo);
                                    startActivity(intent);

                                }
                            });
                        } else {
                            // A non-zero code reports the server message and resets the indicator
                            // for that tag. Here a failed refresh leaves the page counter
                            // unchanged.
                            if (tag == AppConfig.COMMON_TAG) {
                                multipleStatusView.showError();
                            } else if (tag == AppConfig.REFRESH_TAG) {
                                refreshChargeSchedulePull.setRefreshing(false);
                            } else if (tag == AppConfig.LOADMORE_TAG) {
                                // Rolls back the page advanced before this load more, so a retry
                                // asks for the same page.
                                chargeCurrent--;
                                inventoryTaskAdapter.loadMoreFail();
                            }
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }
}
