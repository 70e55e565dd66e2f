/*
 * Shows the user's attendance records as a paged, pull-to-refresh list and lets them sign in or
 * sign out with their current location. On start it begins locating, loads page 1 and asks for the
 * work status, which enables exactly one of the two sign buttons. Sign-in first fetches the parks:
 * with one park it signs in directly, and with several it offers a chooser. Both sign-in and
 * sign-out go through sign(), which on success resets to page 1 and reloads both the records and
 * the status. The page counter attendanceCurrent is shared by refresh, load-more and sign().
 */
package com.bravarex.pda.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.adapter.AttendanceAdapter;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.AttendanceBean;
import com.bravarex.pda.bean.SignBean;
import com.bravarex.pda.bean.WorkDayParkListBean;
import com.bravarex.pda.bean.WorkStatusBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.LocationUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的考勤：上班签到、下班签退、考勤记录
 */
public class MyAttendanceActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.attendance_recycler)
    RecyclerView attendanceRecycler;
    @BindView(R.id.refresh_attendance)
    PullRefreshLayout refreshAttendance;
    @BindView(R.id.btn_sign_in)
    Button btnSignIn;
    @BindView(R.id.btn_sign_out)
    Button btnSignOut;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;

    private AttendanceAdapter attendanceAdapter;
    /**
     * Page number of the most recently requested record page. Load-more increments it before the
     * request and rolls it back when the request fails, so a retry asks for the same page again.
     */
    private int attendanceCurrent = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_attendance;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("我的考勤");
        // Locating starts as soon as the screen opens, so a fix may already exist by the time a
        // sign button is pressed.
        LocationUtil.getInstance().startLoction(this);
    }

    @Override
    public void initDatas() {
        attendanceAdapter = new AttendanceAdapter(R.layout.item_attendance);
        attendanceRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        attendanceRecycler.setAdapter(attendanceAdapter);
        refreshAttendance.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1. Load-more is switched off here and
                // switched back on only when a non-load-more request succeeds, so no load-more
                // fires while page 1 is reloading.
                attendanceCurrent = 1;
                attendanceAdapter.setEnableLoadMore(false);
                findPdaWordDay(AppConfig.REFRESH_TAG);
            }
        });
        attendanceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so findPdaWordDay sends the new page
                // number.
                attendanceCurrent++;
                refreshAttendance.setRefreshing(false);
                findPdaWordDay(AppConfig.LOADMORE_TAG);
            }
        });
        // The initial load uses COMMON_TAG, which is the only tag that shows the full-screen
        // loading view. The status request runs independently of the records request.
        findPdaWordDay(AppConfig.COMMON_TAG);
        wordStatus();
    }

    @OnClick({R.id.iv_common_back, R.id.btn_sign_in, R.id.btn_sign_out})
    public void onViewClicked(View view) {
        // Repeated taps within the anti-shake window are ignored, so one tap sends only one
        // request.
        if (AntiShakeUtil.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.btn_sign_in:
                findParkList();
                break;
            case R.id.btn_sign_out:
                // Sign-out needs a location. If there is no fix yet, getLatLong shows a toast,
                // restarts locating and returns null, so nothing is sent.
                String[] latLong = getLatLong();
                if (latLong != null) {
                    // The coordinates go inside the nested "parameter" object: element 0 under
                    // qtwd and element 1 under qtjd.
                    sign(RetrofitManager.getInstance().getDefaultReq().signOut(new RequestParams().put("parameter",
                            new RequestParams().put("qtwd", latLong[0]).put("qtjd", latLong[1]).getJsonObject()).getBody()));
                }
                break;
        }
    }

    /**
     * 当前定位，[纬度, 经度]；尚未定位成功时提示并重新定位
     */
    private String[] getLatLong() {
        String latLong = LocationUtil.getInstance().getLatLong();
        // An empty string means there is no fix yet, and this case must be checked before
        // splitting.
        if ("".equals(latLong)) {
            ToastUtil.showShortToast("正在定位，请稍后再试");
            LocationUtil.getInstance().startLoction(this);
            return null;
        }
        // Splitting on the comma gives [latitude, longitude]. For example, "30.1,120.2" becomes
        // ["30.1", "120.2"]. The number of elements is not checked.
        return latLong.split(",");
    }

    /**
     * 考勤记录，tag 0 首次加载，1 下拉刷新，2 加载更多
     */
    private void findPdaWordDay(final int tag) {
        // Refresh and load-more show their own indicators, so only the first load swaps in the
        // loading view.
        if (tag == AppConfig.COMMON_TAG) {
            multipleStatusView.showLoading();
        }
        // Requests a page of 10 records, using attendanceCurrent as the page number.
        RequestBody body = new RequestParams()
                .put("parameter", new JSONObject())
                .put("current", attendanceCurrent)
                .put("size", 10)
                .getBody();
        RetrofitManager.getInstance().getDefaultReq().findPdaWordDay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<AttendanceBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<AttendanceBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more rolls the page back and marks the load as failed. The
                        // other tags stop the refresh spinner and show the error view.
                        if (tag == AppConfig.LOADMORE_TAG) {
                            attendanceCurrent--;
                            attendanceAdapter.loadMoreFail();
                        } else {
                            refreshAttendance.setRefreshing(false);
                            multipleStatusView.showError();
                        }
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(AttendanceBean bean) {
                        if (bean.getCode() == 0) {
                            AttendanceBean.ResultBean result = bean.getResult();
                            // An empty page installs the empty view, which the adapter shows
                            // whenever its data list is empty.
                            if (result.getRecords().size() <= 0) {
                                attendanceAdapter.setEmptyView(R.layout.view_empty, attendanceRecycler);
                            }
                            if (tag == AppConfig.LOADMORE_TAG) {
                                // Past the last page nothing is added and loading is marked
                                // finished. For example, with pages = 3 the fourth load-more finds
                                // 4 > 3 and calls loadMoreEnd.
                                if (attendanceCurrent > result.getPages()) {
                                    attendanceAdapter.loadMoreEnd();
                                } else {
                                    attendanceAdapter.addData(result.getRecords());
                                    attendanceAdapter.loadMoreComplete();
                                }
                            } else {
                                // For the first load and for a refresh, the list is replaced
                                // rather than appended. disableLoadMoreIfNotFullPage turns
                                // load-more off again when page 1 does not fill the screen.
                                multipleStatusView.showContent();
                                attendanceAdapter.setEnableLoadMore(true);
                                refreshAttendance.setRefreshing(false);
                                attendanceAdapter.setNewData(result.getRecords());
                                attendanceAdapter.disableLoadMoreIfNotFullPage(attendanceRecycler);
                            }
                        } else {
                            // A non-zero response code is handled like a network error for
                            // load-more: the page is rolled back and the load is marked failed.
                            if (tag == AppConfig.LOADMORE_TAG) {
                                attendanceCurrent--;
                                attendanceAdapter.loadMoreFail();
                            } else {
                                // showContent replaces the loading view even on failure, so the
                                // screen does not stay stuck on the spinner.
                                multipleStatusView.showContent();
                                refreshAttendance.setRefreshing(false);
                            }
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 考勤状态：上班中只能签退，未上班只能签到
     */
    private void wordStatus() {
        RequestBody body = new RequestParams().put("parameter", new JSONObject()).getBody();
        RetrofitManager.getInstance().getDefaultReq().wordStatus(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WorkStatusBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<WorkStatusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(WorkStatusBean bean) {
                        if (bean.getCode() == 0) {
                            // A true result enables only sign-out, and a false result enables only
                            // sign-in, so the two buttons are never both enabled from a successful
                            // response.
                            btnSignIn.setEnabled(!bean.isResult());
                            btnSignOut.setEnabled(bean.isResult());
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 考勤车场，签到时选择
     */
    private void findParkList() {
        // The progress dialog is dismissed in both onError and onNext.
        showDialog();
        RequestBody body = new RequestParams().put("parameter", new JSONObject()).getBody();
        RetrofitManager.getInstance().getDefaultReq().findParkList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WorkDayParkListBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<WorkDayParkListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(WorkDayParkListBean bean) {
                        disMissDialog();
                        if (bean.getCode() != 0) {
                            ToastUtil.showShortToast(bean.getMessage());
                            return;
                        }
                        List<WorkDayParkListBean.ResultBean> parks = bean.getResult();
                        // With no parks, nothing is sent. With exactly one park, the chooser is
                        // skipped and that park is used.
                        if (parks == null || parks.size() <= 0) {
                            ToastUtil.showShortToast("暂无考勤车场");
                        } else if (parks.size() == 1) {
                            signIn(parks.get(0));
                        } else {
                            // The chooser labels are built in the same order as parks, so the
                            // tapped index `which` maps straight back to its park.
                            String[] names = new String[parks.size()];
                            for (int i = 0; i < parks.size(); i++) {
                                names[i] = parks.get(i).getCcmc();
                            }
                            new AlertDialog.Builder(MyAttendanceActivity.this)
                                    .setTitle("选择签到车场")
                                    .setItems(names, (dialog, which) -> signIn(parks.get(which)))
                                    .show();
                        }
                    }
                });
    }

    private void signIn(WorkDayParkListBean.ResultBean park) {
        // Sign-in also needs a location. It sends the park's id and ccbh, with latitude under qdwd
        // and longitude under qdjd.
        String[] latLong = getLatLong();
        if (latLong != null) {
            sign(RetrofitManager.getInstance().getDefaultReq().signIn(new RequestParams().put("parameter",
                    new RequestParams().put("ccid", park.getId()).put("ccbh", park.getCcbh())
                            .put("qdwd", latLong[0]).put("qdjd", latLong[1]).getJsonObject()).getBody()));
        }
    }

    /**
     * 签到、签退请求，成功后刷新考勤状态和记录
     */
    private void sign(Observable<SignBean> request) {
        // One progress dialog covers both sign-in and sign-out. Each callback dismisses it.
        showDialog();
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<SignBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<SignBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(SignBean bean) {
                        disMissDialog();
                        // The server message is shown whatever the code is, so the user sees both
                        // success and rejection text.
                        ToastUtil.showShortToast(bean.getMessage());
                        if (bean.getCode() == 0) {
                            // On success the list restarts at page 1 with the full loading view.
                            // The status is read again so that the enabled button switches over.
                            attendanceCurrent = 1;
                            findPdaWordDay(AppConfig.COMMON_TAG);
                            wordStatus();
                        }
                    }
                });
    }
}
