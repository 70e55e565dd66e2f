/*
 * Shows a paged list of messages for the stored user. initDatas sets up the adapter and its
 * listeners, then requests page 1. Pull-to-refresh resets to page 1, and scrolling to the end asks
 * for the next page. All three paths call findMessageInfo with a tag, and that tag decides how the
 * shared response handler updates the status view, the refresh spinner and the adapter.
 * messageCurrent is the state shared between these paths: it is moved before a request is sent and
 * moved back when that request fails.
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
import com.bravarex.pda.adapter.MessageAdapter;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.MessageBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.message_recycler)
    RecyclerView messageManagerRecycler;
    @BindView(R.id.refresh_message)
    PullRefreshLayout refreshMessage;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;

    /**
     * Created lazily and reused, so calling setMessageAdapter again does not create a second
     * manager.
     */
    private LinearLayoutManager manager; // 布局管理器
    private MessageAdapter messageAdapter; // 消息列表适配器
    /**
     * The 1-based page number sent as "current". It is advanced before a load-more request and
     * decremented again when that request fails.
     */
    private int messageCurrent = 1;// 消息当前页数

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }


    @Override
    public void initDatas() {
        // The adapter must exist before the first request, because the response handler writes
        // into it.
        setMessageAdapter();
        findMessageInfo(AppConfig.COMMON_TAG);
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this , getResources().getColor(R.color.statusbar) , 0);
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("消息中心");
    }

    @OnClick({R.id.iv_common_back})
    public void onViewClicked(View view) {
        // Debounced taps return early, so a double tap on back does not finish the activity twice.
        if (AntiShakeUtil.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
        }
    }
    /**
     * 设置消息列表适配器及刷新、加载更多监听
     */
    private void setMessageAdapter() {
        if (manager == null) {
            manager = new LinearLayoutManager(this , LinearLayoutManager.VERTICAL , false);
        }
        messageAdapter = new MessageAdapter(R.layout.item_message);
        messageManagerRecycler.setLayoutManager(manager);
        messageManagerRecycler.setAdapter(messageAdapter);
        refreshMessage.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Returns to page 1. Load-more is turned off so that a scroll cannot start a page
                // request while the refresh is running; the success branch turns it back on.
                messageCurrent = 1;
                messageAdapter.setEnableLoadMore(false);
                findMessageInfo(AppConfig.REFRESH_TAG);
            }
        });
        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. For example, page 2 becomes 3; if that
                // request fails it goes back to 2, so the next scroll asks for page 3 again.
                messageCurrent++;
                // Stops any refresh spinner so that pull-to-refresh and load-more are never shown
                // at the same time.
                refreshMessage.setRefreshing(false);
                findMessageInfo(AppConfig.LOADMORE_TAG);
            }
        });
    }

    /**
     * 获取消息数据的网络请求
     */
    private void findMessageInfo (final int tag) {

        // Only the first load replaces the screen with the loading state; refresh and load-more
        // use their own indicators.
        if (tag == AppConfig.COMMON_TAG) {

            multipleStatusView.showLoading();
        }
        // Filter fields for the query. They default to -1 and "-1" when nothing is stored under
        // "ccid" or "id".
        JSONObject jsonObject = new RequestParams()
                .put("ccid", SPUtil.getIntData("ccid", -1))
                .put("pdaUserId", SPUtil.getStringData("id", "-1"))
                .put("xxlx", AppConfig.XXLX)
                .getJsonObject();
        // The filter is nested under "parameter", next to the paging fields: the current page and
        // a page size of 10.
        final RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .put("current", messageCurrent)
                .put("size", 10)
                .getBody();
        // The call runs on the IO scheduler and delivers on the main thread. Binding it until
        // DESTROY drops the subscription once the activity is destroyed, so the callbacks never
        // touch views after that.
        RetrofitManager.getInstance().getDefaultReq()
                .findMessageInfoPage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<MessageBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError (Throwable e) {
                        // Only a failed first load replaces the content with the error state.
                        if (tag == AppConfig.COMMON_TAG) {
                            multipleStatusView.showError();
                        } else if (tag == AppConfig.REFRESH_TAG) {
                            refreshMessage.setRefreshing(false);
                        } else if (tag == AppConfig.LOADMORE_TAG) {
                            // Undoes the increment from onLoadMoreRequested, so a retry asks for
                            // the same page.
                            messageCurrent--;
                            messageAdapter.loadMoreFail();
                        }
                        ToastUtil.showShortToast(e.getMessage());
                    }
                    @Override
                    public void onNext(MessageBean bean) {
                        if (bean.getCode() == 0) { // 成功
                            MessageBean.ResultBean result = bean.getResult();
                            // The empty view is set whatever the tag, including a load-more that
                            // returns no records.
                            if (result.getRecords().size() <= 0){
                                messageAdapter.setEmptyView(R.layout.view_empty , messageManagerRecycler);
                            }
                            if (tag == AppConfig.COMMON_TAG) { // 第一次加载
                                multipleStatusView.showContent();
                                messageAdapter.setNewData(result.getRecords());
                                // If the first page does not fill the screen, load-more is turned
                                // off, so a short list does not trigger a request for page 2 at
                                // once.
                                messageAdapter.disableLoadMoreIfNotFullPage(messageManagerRecycler);
                            } else if (tag == AppConfig.REFRESH_TAG) { // 下拉刷新
                                // Turns load-more back on after onRefresh turned it off.
                                messageAdapter.setEnableLoadMore(true);
                                refreshMessage.setRefreshing(false);
                                messageAdapter.setNewData(result.getRecords()); // 刷新数据
                                messageAdapter.disableLoadMoreIfNotFullPage(messageManagerRecycler);
                            } else if (tag == AppConfig.LOADMORE_TAG) { // 加载更多
                                // The page ran past the server's page count. For example, with
                                // pages = 3, a scroll that moves messageCurrent to 4 ends loading,
                                // and no records are appended.
                                if (messageCurrent > result.getPages()) {
                                    messageAdapter.loadMoreEnd();
                                } else {
                                    messageAdapter.addData(result.getRecords());
                                    messageAdapter.loadMoreComplete();
                                }
                            }
                        } else { // 失败
                            // A failed first load still shows the content view, not the error
                            // state; only the toast reports the server message.
                            if (tag == AppConfig.COMMON_TAG) {
                                multipleStatusView.showContent();
                            } else if (tag == AppConfig.REFRESH_TAG) {
                                refreshMessage.setRefreshing(false);
                            } else if (tag == AppConfig.LOADMORE_TAG){
                                messageCurrent--;
                                messageAdapter.loadMoreFail();
                            }
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }
}
