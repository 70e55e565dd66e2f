/*
 * Shows the completed parking records of one plate as a list with pull-to-refresh and load-more
 * paging. A sticky event with CODE_PARK_QUERYBY_HPHM_DETAIL carries the first page of results,
 * which fills the title and a new adapter. The first record's ccbh, fbsj, hphm and cpys become the
 * query keys for every later request. Refresh asks for page 1 and replaces the list, and load-more
 * asks for the next page and appends it. The shared counter parkCurrent tracks which page was last
 * requested. Tapping a record posts its id as a sticky event and opens
 * ParkRecordQueryDetailActivity.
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
import com.bravarex.pda.adapter.ParkQueryByHphmAdapter;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.ParkQueryBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParkRecordListActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.park_record_recycler)
    RecyclerView parkRecordRecycler;
    @BindView(R.id.refresh_park_record)
    PullRefreshLayout refreshParkRecord;
    private LinearLayoutManager manager;
    private ParkQueryByHphmAdapter adapter;
    /**
     * Page number of the last request, starting at 1: refresh resets it to 1, load-more raises it
     * and failures roll it back, e.g. 2 → 3 on a request and back to 2 on an error.
     */
    private int parkCurrent = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_record_list;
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
    public void initDatas() {

    }

    @Override
    public void configViews() {

    }

    @OnClick(R.id.iv_common_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
        }
    }


    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        if (event.getCode() == CodeConfig.CODE_PARK_QUERYBY_HPHM_DETAIL) {
            ParkQueryBean bean = (ParkQueryBean) event.getData();
            // The listeners below capture this list, so every refresh and load-more query reads
            // its keys from this list's first record.
            final List<ParkQueryBean.ResultBean.RecordsBean> recordsBeans = bean.getResult().getRecords();
            // The event must hold at least one record, since the title and all later queries read
            // index 0.
            tvCommonTitle.setText(recordsBeans.get(0).getHphm() + "完成订单");
            if (manager == null) {
                manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            }
            // A new adapter is made for each event, and the load-more and click listeners are
            // attached to it below.
            adapter = new ParkQueryByHphmAdapter(R.layout.item_park_query, recordsBeans);
            parkRecordRecycler.setLayoutManager(manager);
            parkRecordRecycler.setAdapter(adapter);

            refreshParkRecord.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh always restarts paging from page 1 before querying.
                    parkCurrent = 1;
                    parkQuery(AppConfig.REFRESH_TAG, recordsBeans.get(0).getCcbh(), recordsBeans.get(0).getFbsj(), recordsBeans.get(0).getHphm(), recordsBeans.get(0).getCpys());
                }
            });

            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The counter is raised before the reply arrives. It is rolled back on
                    // failure, so a retry after loadMoreFail asks for the same page again.
                    parkCurrent += 1;
                    // Any pull-refresh indicator is stopped while a page is being appended.
                    refreshParkRecord.setRefreshing(false);
                    parkQuery(AppConfig.LOADMORE_TAG, recordsBeans.get(0).getCcbh(), recordsBeans.get(0).getFbsj(), recordsBeans.get(0).getHphm(), recordsBeans.get(0).getCpys());
                }
            });

            //item点击
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked record's id is sent as a sticky event, so the detail activity
                    // still receives it when it registers after being started.
                    EventBusContentBean busContentBean = new EventBusContentBean();
                    busContentBean.setJlid(((ParkQueryBean.ResultBean.RecordsBean) adapter.getItem(position)).getId());
                    EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_PARK_QUERY_list_DETAIL, busContentBean));
                    startActivityByIntent(ParkRecordQueryDetailActivity.class);
                }
            });

        }
    }

    /**
     * @param type      接口标志
     * @param ccbh      车厂编号
     * @param fbsj      创建时间
     * @param hphm      车牌号
     * @param cpys      车牌颜色
     * @description 封装请求参数
     */
    private void parkQuery(final int type, String ccbh, String fbsj, String hphm, int cpys) {
        // The four keys form the inner object; the outer body adds the page number from
        // parkCurrent and a fixed page size of 10.
        JSONObject jsonObject = new RequestParams().put("ccbh", ccbh)
                .put("fbsj", fbsj)
                .put("hphm", hphm)
                .put("cpys", cpys)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject)
                .put("current", parkCurrent)
                .put("size", 10)
                .getBody();
        RetrofitManager.getInstance()
                .getDefaultReq()
                .findParkRecordByHphm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ParkQueryBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ParkQueryBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh only stops the spinner, and the list keeps its current
                        // rows.
                        if (type == AppConfig.REFRESH_TAG) {
                            refreshParkRecord.setRefreshing(false);
                        } else if (type == AppConfig.LOADMORE_TAG) {
                            parkCurrent -= 1;
                            adapter.loadMoreFail();
                        }
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ParkQueryBean bean) {
                        if (bean.getCode() == 0) {
                            if (type == AppConfig.REFRESH_TAG) {
                                // Load-more is turned back on because a previous loadMoreEnd may
                                // have shown the end state. The check after the new data is set
                                // turns load-more off again when the first page does not fill the
                                // list.
                                adapter.setEnableLoadMore(true);
                                refreshParkRecord.setRefreshing(false);
                                adapter.setNewData(bean.getResult().getRecords());
                                adapter.disableLoadMoreIfNotFullPage(parkRecordRecycler);
                            } else if (type == AppConfig.LOADMORE_TAG) {
                                // When the requested page is past the total, the end state is
                                // shown and the reply's records are not added. For example, with
                                // pages = 3 a request for page 4 ends paging, while a request for
                                // page 3 appends its rows.
                                if (parkCurrent > bean.getResult().getPages()) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.addData(bean.getResult().getRecords());
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // After a refresh failure the refresh spinner is stopped. After a
                            // load-more failure the counter is rolled back and the adapter shows
                            // its retry state.
                            if (type == AppConfig.REFRESH_TAG) {
                                refreshParkRecord.setRefreshing(false);
                            } else if (type == AppConfig.LOADMORE_TAG) {
                                parkCurrent -= 1;
                                adapter.loadMoreFail();
                            }
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }

}
