/*
 * Shows a paged list of messages in a pull-to-refresh RecyclerView, loading ten records per
 * request and opening MainActivity with a message's content when a row is tapped. initDatas wires
 * the adapter and its listeners through setMessageAdapter, then starts the first load. Every load,
 * refresh and load-more goes through findMessageInfo, and its tag decides which views the result
 * updates. The page counter messageCurrent is shared state: refresh resets it to 1, load-more
 * advances it first, and failures roll it back. messageRecordsList mirrors the adapter's rows so
 * that a tap can look up the record by position.
 */
package com.bravarex.pda.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.activity.MainActivity;
import com.bravarex.pda.adapter.MessageAdapter;
import com.bravarex.pda.base.BaseFragment;
import com.bravarex.pda.bean.MessageBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.message_recycler)
    RecyclerView messageRecycler;

    @BindView(R.id.refresh_message)
    PullRefreshLayout refreshMessage;

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;

    private LinearLayoutManager manager;
    private MessageAdapter messageAdapter;
    /**
     * 1-based page number sent as "current" in each request; the initial load and refresh both set
     * it to 1, and load-more increments it.
     */
    private int messageCurrent = 1;

    /**
     * Chooses which request parameters findMessageInfo builds; it comes from getInstance or, after
     * recreation, from the "title" argument.
     */
    private String title;

    /**
     * Kept in the same order as the adapter's data, because the item click listener indexes it by
     * adapter position; each success branch that changes the adapter changes this list the same
     * way.
     */
    List<MessageBean.ResultBean.RecordsBean> messageRecordsList = new ArrayList<>();

    /**
     * title is set on the field and put in arguments, so it is restored if the system
     * recreates the fragment.
     */
    public static MessageFragment getInstance(String title) {
        MessageFragment sf = new MessageFragment();
        sf.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_message_layout;
    }

    @Override
    public void initDatas() {
        // A fragment restored by the system has no title field set, so title is read back from the
        // arguments written in getInstance.
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        // Reset so that a repeated initDatas starts again from the first page rather than from
        // where load-more left off.
        messageCurrent = 1;
        setMessageAdapter();
        findMessageInfo(AppConfig.COMMON_TAG);
    }

    @Override
    public void configViews() {

    }

    /**
     * Touches the bound views, so it must run after binding; the three listeners it installs drive
     * every later request.
     */
    private void setMessageAdapter() {
        manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        messageRecycler.setLayoutManager(manager);
        messageAdapter = new MessageAdapter(R.layout.item_message);
        messageRecycler.setAdapter(messageAdapter);

        refreshMessage.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                messageCurrent = 1;
                // Load-more is switched off while a refresh is in flight, so the two cannot change
                // messageCurrent at the same time; the refresh success branch switches it back on.
                messageAdapter.setEnableLoadMore(false);
                findMessageInfo(AppConfig.REFRESH_TAG);
            }
        });
        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. If the request fails it is rolled
                // back, so the next attempt asks for the same page again.
                messageCurrent++;
                // Stops any refresh spinner so that only the load-more footer shows progress.
                refreshMessage.setRefreshing(false);
                findMessageInfo(AppConfig.LOADMORE_TAG);
            }
        });
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, MainActivity.class));
                // After MainActivity is started, the tapped record's content is posted through
                // EventBusUtil under CodeConfig.CODE_MESSAGE_TO_BERTH_FRAGMENT.
                EventBusUtil.sendEvent(new MessageEvent(CodeConfig.CODE_MESSAGE_TO_BERTH_FRAGMENT, messageRecordsList.get(position).getXxnr()));
            }
        });
    }

    // tag: 0 = initial load, 1 = pull to refresh, 2 = load more
    private void findMessageInfo(int tag) {
        // Only the initial load covers the screen with the loading view; refresh and load-more use
        // their own spinner and footer.
        if (tag == AppConfig.COMMON_TAG) {
            multipleStatusView.showLoading();
        }
        JSONObject parameterJson;
        // When title equals this literal, the query is keyed by the stored user "id" (default
        // "-1") with a fixed category; any other title is keyed by the stored "ccid" (default -1)
        // and is sent as the category itself.
        if ("收款成功".equals(title)) {
            parameterJson = new RequestParams()
                    .put("xxlx", AppConfig.XXLX)
                    .put("pdaUserId", SPUtil.getStringData("id", "-1"))
                    .put("xxfl", "收款")
                    .getJsonObject();
        } else {
            parameterJson = new RequestParams()
                    .put("ccid", SPUtil.getIntData("ccid", -1))
                    .put("xxlx", AppConfig.XXLX)
                    .put("xxfl", title)
                    .getJsonObject();
        }
        // Wraps the filter in "parameter" and adds paging: with messageCurrent 3 and size 10 this
        // asks for the third page of ten.
        RequestBody body = new RequestParams()
                .put("parameter", parameterJson)
                .put("current", messageCurrent)
                .put("size", 10)
                .getBody();
        // Network work runs on the io scheduler and the callbacks run on the main thread, because
        // they touch views; bindUntilEvent drops the subscription when the fragment is destroyed,
        // so no callback reaches the views after that.
        RetrofitManager.getInstance().getDefaultReq()
                .findMessageInfoPage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<MessageBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure shows the full error view even for refresh or
                        // load-more. The refresh spinner and the load-more footer are reset
                        // here.
                        multipleStatusView.showError();
                        if (tag == AppConfig.REFRESH_TAG) {
                            refreshMessage.setRefreshing(false);
                        } else if (tag == AppConfig.LOADMORE_TAG) {
                            // Undoes the increment made in onLoadMoreRequested, so a retry asks
                            // for the same page.
                            messageCurrent--;
                            messageAdapter.loadMoreFail();
                        }
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(MessageBean bean) {
                        // A code of 0 marks success; any other code takes the else branch, which
                        // shows the server's message.
                        if (bean.getCode() == 0) {
                            MessageBean.ResultBean resultBean = bean.getResult();
                            List<MessageBean.ResultBean.RecordsBean> list = resultBean.getRecords();
                            // An empty page installs the empty layout for every tag, load-more
                            // included.
                            if (list.size() <= 0) {
                                messageAdapter.setEmptyView(R.layout.view_empty, messageRecycler);
                            }
                            switch (tag) {
                                case AppConfig.COMMON_TAG:
                                    messageRecordsList.clear();
                                    multipleStatusView.showContent();
                                    messageAdapter.setNewData(list);
                                    // Turns load-more off when the first page does not fill the
                                    // screen, so a short list does not trigger a page-2 request
                                    // right away.
                                    messageAdapter.disableLoadMoreIfNotFullPage(messageRecycler);
                                    messageRecordsList.addAll(list);
                                    break;
                                case AppConfig.REFRESH_TAG:
                                    messageRecordsList.clear();
                                    messageAdapter.setEnableLoadMore(true);
                                    refreshMessage.setRefreshing(false);
                                    messageAdapter.setNewData(list);
                                    messageAdapter.disableLoadMoreIfNotFullPage(messageRecycler);
                                    messageRecordsList.addAll(list);
                                    break;
                                case AppConfig.LOADMORE_TAG:
                                    // The server's page count ends paging: with 3 pages, a
                                    // successful request for page 4 shows the end footer through
                                    // loadMoreEnd instead of appending, and messageCurrent stays
                                    // at 4.
                                    if (messageCurrent > resultBean.getPages()) {
                                        messageAdapter.loadMoreEnd();
                                    } else {
                                        messageAdapter.addData(list);
                                        messageAdapter.loadMoreComplete();
                                        messageRecordsList.addAll(list);
                                    }
                                    break;
                            }
                        } else {
                            // After an initial-load error the mirror list is emptied, matching
                            // the adapter, which shows no rows yet.
                            if (tag == AppConfig.COMMON_TAG) {
                                multipleStatusView.showError();
                                messageRecordsList.clear();
                            } else if (tag == AppConfig.REFRESH_TAG) {
                                refreshMessage.setRefreshing(false);
                            } else if (tag == AppConfig.LOADMORE_TAG) {
                                // Same rollback as in onError, so the next attempt asks for the
                                // same page.
                                messageCurrent--;
                                messageAdapter.loadMoreFail();
                            }
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }

}
