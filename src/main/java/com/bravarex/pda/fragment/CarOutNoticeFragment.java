/*
 * Shows the car-exit notices for the signed-in admin, with a count label, pull-to-refresh and a
 * loading, empty or error status view. The list is fetched on every resume with the common tag,
 * and with the refresh tag on pull-to-refresh or when an event-bus message with the exit-notice
 * code arrives. The tag passed to getActionRecord decides which UI states change. The common tag
 * shows the loading view and hides the list first, while the refresh tag also stops the pull
 * spinner afterwards. Results go to the adapter created in setSpaceAdapter, so that setup has to
 * happen before any response is delivered.
 */
package com.bravarex.pda.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.trello.rxlifecycle.android.FragmentEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.adapter.CarOutNoticeAdapter;
import com.bravarex.pda.base.BaseFragment;
import com.bravarex.pda.bean.CarOutNoticeBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ToastUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarOutNoticeFragment extends BaseFragment {
    /**
     * These four views are assigned by CarOutNoticeFragment_ViewBinding and are null again after
     * it unbinds.
     */
    TextView tvCount;
    RecyclerView carOutNoticeRecycler;
    PullRefreshLayout refreshCarOutNotice;
    MultipleStatusView multipleStatusView;
    private CarOutNoticeAdapter carOutNoticeAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_car_out_notice;
    }

    @Override
    public void configViews() {
    }

    @Override
    public void initDatas() {
        setSpaceAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, using the full loading state.
        getActionRecord(AppConfig.COMMON_TAG);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts in, so receiveEvent is called for bus messages.
        return true;
    }

    /**
     * 接收eventBus传递过来的消息
     */
    @Override
    protected void receiveEvent(MessageEvent event) {
        // Only the exit-notice code triggers a reload, and it uses the refresh tag, so no loading
        // overlay covers the current list.
        if (event.getCode() == CodeConfig.JPUSH_CAROUT_NOTICE) {
            getActionRecord(AppConfig.REFRESH_TAG);
        }
    }

    private void setSpaceAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        carOutNoticeAdapter = new CarOutNoticeAdapter(R.layout.item_car_out_notice, getActivity());
        carOutNoticeRecycler.setLayoutManager(manager);
        carOutNoticeRecycler.setAdapter(carOutNoticeAdapter);
        refreshCarOutNotice.setOnRefreshListener(() -> {
            getActionRecord(AppConfig.REFRESH_TAG);
        });
        // Pages beyond the first are never requested; onNext calls loadMoreEnd after each
        // non-empty result so the footer shows the end of the list.
        carOutNoticeAdapter.setOnLoadMoreListener(() -> {
        });
    }

    /**
     * 获取出场通知
     */
    private void getActionRecord(int tag) {
        // Only the first-load path shows the loading view and hides the list; a refresh keeps the
        // old rows visible under the spinner.
        if (tag == AppConfig.COMMON_TAG) {
            multipleStatusView.showLoading();
            carOutNoticeRecycler.setVisibility(View.INVISIBLE);
        }
        RetrofitManager.getInstance().getDefaultReq()
                .getActionRecordByAdminId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<CarOutNoticeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the refresh path stops the spinner, because only that path started
                        // it.
                        if (tag == AppConfig.REFRESH_TAG)
                            refreshCarOutNotice.setRefreshing(false);
                        multipleStatusView.showError();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(CarOutNoticeBean bean) {
                        // A code of 0 is handled as success; any other code shows the server's
                        // message and the error view.
                        if (bean.getCode() == 0) {
                            List<CarOutNoticeBean.ResultBean.DataBean> data = bean.getResult().getData();
                            if (data.size() > 0) {
                                if (tag == AppConfig.COMMON_TAG) {
                                    carOutNoticeRecycler.setVisibility(View.VISIBLE);
                                    multipleStatusView.showContent();
                                    carOutNoticeAdapter.setNewData(data);
                                } else if (tag == AppConfig.REFRESH_TAG) {
                                    refreshCarOutNotice.setRefreshing(false);
                                    carOutNoticeRecycler.setVisibility(View.VISIBLE);
                                    multipleStatusView.showContent();
                                    carOutNoticeAdapter.setNewData(data);
                                } else if (tag == AppConfig.JPUSH_REFRESH_TAG) {
                                    // This tag only swaps in the new rows and leaves visibility
                                    // and the status view unchanged.
                                    carOutNoticeAdapter.setNewData(data);
                                }
                                carOutNoticeAdapter.loadMoreEnd();
                            } else {
                                if (tag == AppConfig.REFRESH_TAG)
                                    refreshCarOutNotice.setRefreshing(false);
                                // On an empty result only the status view changes, and the adapter
                                // keeps whatever rows it had before.
                                multipleStatusView.showEmpty();
                            }
                            // The label uses result.count, not data.size(), and runs for empty and
                            // non-empty results alike; a count of 3 shows as "3笔".
                            tvCount.setText(bean.getResult().getCount() + "笔");
                        } else {
                            if (tag == AppConfig.REFRESH_TAG)
                                refreshCarOutNotice.setRefreshing(false);
                            multipleStatusView.showError();
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }
}
