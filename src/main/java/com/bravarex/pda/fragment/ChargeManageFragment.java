/*
 * Lists today's parking orders for one selected car park, with paging, pull-to-refresh, a car-park
 * picker and a tap-through to a detail screen. On each resume the page counter and collected
 * records are reset. The car-park list is then taken from GlobalParameter or fetched with
 * findGarage, and the first page for selectedCcbh is requested. findParkingOrder is the only order
 * request. Its tag (common, refresh or load-more) decides whether results replace or extend the
 * adapter and which loading indicator is closed. recordsBeansList collects the records received
 * since the last reset so that item clicks can look up the tapped order, and chargeCurrent holds
 * the page number the next request sends.
 */
package com.bravarex.pda.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.activity.ChargeManageDetailActivity;
import com.bravarex.pda.adapter.ChargeManagerAdapter;
import com.bravarex.pda.base.BaseFragment;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.GarageBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.ParkingOrderBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.common.GlobalParameter;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;
import com.bravarex.pda.utils.jpushutils.TagandAliasUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChargeManageFragment extends BaseFragment {
    MultipleStatusView multipleStatusView;
    RecyclerView chargeManagerRecycler;
    PullRefreshLayout refreshCharge;
    TextView tvNowtime;
    TextView chargeParkName;
    /**
     * Car parks offered by the picker; after setGarage this is the same list object as
     * GlobalParameter.garageList.
     */
    private List<GarageBean.ResultBean> garageList;
    /**
     * The 1-based page number sent as "current". It is reset to 1 on resume, on a park switch and
     * on refresh.
     */
    private int chargeCurrent = 1;
    private AlertDialog parkDialog;
    private ChargeManagerAdapter chargeAdapter;
    private LinearLayoutManager manager;
    private List<ParkingOrderBean.ResultBean.RecordsBean> recordsBeansList = new ArrayList<>();
    /**
     * The car-park code sent with every order query. It is read once from the stored "ccbh" value,
     * with "-1" when none is stored, and is replaced on a park switch or after the first garage
     * fetch.
     */
    private String selectedCcbh = SPUtil.getStringData("ccbh", "-1");
    /**
     * It indexes garageList and also marks the picker's checked row, so it has to stay below the
     * list size for get() to succeed.
     */
    private int chargeSelectedCcmcPosion = SPUtil.getIntData("selectedGarage", 0);//停车场选择的位置

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_charge_manage;
    }

    @Override
    public void configViews() {
        // The date is written only here and not on resume, so the label keeps the day this setup
        // ran.
        tvNowtime.setText("今天(" + TimeFormatConverUtil.getCurrentYearMonthDay() + ")");
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting first makes a returning user start at page 1, so old records are not mixed
        // with the new ones.
        recordsBeansList.clear();
        chargeCurrent = 1;
        setGarage();
        // setGarage runs first, but its response is delivered on the main thread after onResume
        // returns. That means the adapter created here is already in place when the results are
        // applied.
        setParkingOrderAdapter();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.charge_park_name:
                // The picker opens only once car parks have been loaded.
                if (garageList != null && garageList.size() > 0) {
                    SwitchParkDialog(garageList);
                }
                break;
        }
    }

    /**
     * 切换收费结算员选择的停车场
     */
    private void setGarage() {
        garageList = GlobalParameter.garageList;
        // With no cached car parks, the list is fetched from the network. On success findGarage
        // calls setGarage again, which then takes the else branch.
        if (garageList == null || garageList.size() == 0) {
            findGarage();
        } else {
            // The label shows the name at the stored position, and page 1 is then loaded for
            // selectedCcbh.
            chargeParkName.setText(garageList.get(chargeSelectedCcmcPosion).getCcmc());
            recordsBeansList.clear();
            findParkingOrder(AppConfig.COMMON_TAG, selectedCcbh);
        }
    }

    /**
     * 切换停哪能场对话框
     */
    public void SwitchParkDialog(List<GarageBean.ResultBean> garageList) {
        // Labels are built in garageList order, so the dialog's index maps directly to a garage.
        List<String> items = new ArrayList<>();
        for (GarageBean.ResultBean garageData : garageList) {
            items.add(garageData.getCcmc());
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true);
        //自定义标题
        View dialogTitle = LayoutInflater.from(getContext()).inflate(R.layout.dialog_switchpark_title, null);
        builder.setCustomTitle(dialogTitle);
        // The current position pre-checks its row. Choosing a row resets paging, updates the name
        // and code, reloads page 1 and closes the dialog.
        builder.setSingleChoiceItems(items.toArray(new String[items.size()]), chargeSelectedCcmcPosion, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                recordsBeansList.clear();
                chargeCurrent = 1;
                chargeSelectedCcmcPosion = which;
                chargeParkName.setText(ChargeManageFragment.this.garageList.get(which).getCcmc());
                selectedCcbh = GlobalParameter.garageList.get(which).getCcbh();
                findParkingOrder(AppConfig.COMMON_TAG, selectedCcbh);
                parkDialog.dismiss();
            }
        });
        // The shown dialog is kept so the item listener above can dismiss it after a choice.
        parkDialog = builder.show();
    }

    /**
     * 设置收费管理的数据列表
     */
    private void setParkingOrderAdapter() {
        // The layout manager is reused across resumes, while a new adapter and new listeners are
        // created each time.
        if (manager == null) {
            manager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);//创建线性布局
        }
        chargeAdapter = new ChargeManagerAdapter(R.layout.item_charge_menage);//创建adapter
        chargeManagerRecycler.setLayoutManager(manager);
        chargeManagerRecycler.setAdapter(chargeAdapter);
        refreshCharge.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                chargeCurrent = 1;
                // Load-more is switched off during a refresh so a scroll to the bottom cannot ask
                // for page 2 while page 1 is loading; the refresh branch of onNext switches it
                // back on.
                chargeAdapter.setEnableLoadMore(false);
                findParkingOrder(AppConfig.REFRESH_TAG, selectedCcbh);
            }
        });
        chargeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; a failed load-more steps chargeCurrent
                // back.
                chargeCurrent += 1;
                // Stopping the pull spinner keeps the refresh and load-more indicators from
                // showing together.
                refreshCharge.setRefreshing(false);
                findParkingOrder(AppConfig.LOADMORE_TAG, selectedCcbh);
            }
        });
        //每一项的点击事件，携带数据到缴费页面
        chargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (recordsBeansList != null && recordsBeansList.size() > 0) {
                    ParkingOrderBean.ResultBean.RecordsBean recordsBean = recordsBeansList.get(position);
                    EventBusContentBean contentBean = new EventBusContentBean();
                    contentBean.setJlid(recordsBean.getId());
                    // The detail screen receives the order id and, as qfbs, the number of records
                    // collected so far.
                    contentBean.setQfbs(recordsBeansList.size());
                    // The event is posted before startActivity; as a sticky event it stays
                    // available to the detail screen once that screen registers.
                    EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_CHARGE_FRAGMENT_DETAIL, contentBean));
                    startActivity(new Intent(mContext, ChargeManageDetailActivity.class));
                }
            }
        });
    }

    /**
     * 获取发布的车位
     */
    private void findGarage() {
        // The whole page shows the loading state while car parks are fetched.
        multipleStatusView.showLoading();
        RetrofitManager.getInstance().getDefaultReq().findGarage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<GarageBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        multipleStatusView.showError();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(GarageBean garageBean) {
                        if (garageBean.getCode() == 0) {
                            multipleStatusView.showContent();
                            // An empty result is stored too; setGarage treats size 0 like null, so
                            // the next resume fetches again.
                            GlobalParameter.garageList = garageBean.getResult();
                            if (garageBean.getResult().size() > 0) {
                                // The first car park becomes the saved default: position 0 is
                                // stored along with its id and code, and its code is used for the
                                // order query.
                                SPUtil.saveIntData("selectedGarage", 0);
                                SPUtil.saveIntData("ccid", garageBean.getResult().get(0).getId());
                                SPUtil.saveStringData("ccbh", garageBean.getResult().get(0).getCcbh());
                                selectedCcbh = garageBean.getResult().get(0).getCcbh();
                                //设置别名及Tag
                                Set<String> tagsSet = new HashSet<>();
                                tagsSet.add(garageBean.getResult().get(0).getCcbh());
                                tagsSet.add(AppConfig.DEVICE_SN + "_" + SPUtil.getStringData("id", "-1"));
                                TagandAliasUtil.AliasAction(SPUtil.getStringData("id", "-1"), CodeConfig.JPUSH_SET_ALIAS_BERTH, 2);
                                TagandAliasUtil.TagsAction(tagsSet, 2, 2);
                                // Calling setGarage again now finds the cached list, shows the
                                // name and loads the orders.
                                setGarage();
                            } else {
                                multipleStatusView.showEmpty();
                            }
                        } else {
                            multipleStatusView.showError();
                            ToastUtil.showShortToast(garageBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 根据车位查询订单
     */
    private void findParkingOrder(int tag, String ccbh) {
        // Only the first load covers the page with the loading view; refresh and load-more use
        // their own indicators.
        if (tag == AppConfig.COMMON_TAG)
            multipleStatusView.showLoading();
        // The filter pairs the car-park code with today's date as fbsj, and the outer body adds
        // chargeCurrent and a fixed page size of 10.
        JSONObject jsonObject = new RequestParams().put("ccbh", ccbh).put(
                "fbsj", TimeFormatConverUtil.getCurrentYearMonthDay())
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject)
                .put("current", chargeCurrent).put("size", 10).getBody();
        RetrofitManager.getInstance().getDefaultReq().findHphmParkingOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<ParkingOrderBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more undoes the page advance and marks the footer failed,
                        // so the next scroll retries the same page.
                        if (tag == AppConfig.LOADMORE_TAG) {
                            chargeCurrent -= 1;
                            chargeAdapter.loadMoreFail();
                        } else if (tag == AppConfig.REFRESH_TAG) {
                            refreshCharge.setRefreshing(false);
                            multipleStatusView.showError();
                        } else {
                            multipleStatusView.showError();
                        }
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ParkingOrderBean parkingOrderBean) {
                        if (parkingOrderBean.getCode() == 0) {
                            List<ParkingOrderBean.ResultBean.RecordsBean> records = parkingOrderBean.getResult().getRecords();
                            // The empty view is set for any empty response, including a load-more
                            // page with no records.
                            if (records.size() <= 0) {
                                chargeAdapter.setEmptyView(R.layout.view_empty, chargeManagerRecycler);
                            }
                            // A refresh clears the collected records before appending; the common
                            // path relies on its callers to have cleared them already.
                            if (tag == AppConfig.REFRESH_TAG) {
                                recordsBeansList.clear();
                            }
                            recordsBeansList.addAll(records);
                            if (tag == AppConfig.COMMON_TAG) {
                                multipleStatusView.showContent();
                                chargeAdapter.setNewData(records);
                                // Load-more is turned off when the first page does not fill the
                                // list, so a short list never asks for page 2.
                                chargeAdapter.disableLoadMoreIfNotFullPage(chargeManagerRecycler);
                            } else if (tag == AppConfig.REFRESH_TAG) {
                                refreshCharge.setRefreshing(false);//关闭刷新
                                chargeAdapter.setEnableLoadMore(true);//重新打开
                                chargeAdapter.setNewData(records);
                                chargeAdapter.disableLoadMoreIfNotFullPage(chargeManagerRecycler);//判断是否还有下一页，否则禁止掉自动上拉加载
                            } else if (tag == AppConfig.LOADMORE_TAG) {//上划加载下一页
                                // For example, with 3 pages, a scroll after page 3 has loaded
                                // sends chargeCurrent 4. Since 4 > 3 the footer shows the end and
                                // those records are not added to the adapter.
                                if (chargeCurrent > parkingOrderBean.getResult().getPages()) {//所有的页数据加载完毕
                                    chargeAdapter.loadMoreEnd();//这里显示没有更多数据
                                } else {
                                    chargeAdapter.addData(records);//不是最后一页则是加载当前页的下一页数据
                                    chargeAdapter.loadMoreComplete();//这里一定要设置这句
                                }
                            }
                        } else {
                            // A non-zero code is rolled back the same way as a transport error in
                            // onError.
                            if (tag == AppConfig.LOADMORE_TAG) {
                                chargeCurrent -= 1;
                                chargeAdapter.loadMoreFail();
                            } else if (tag == AppConfig.REFRESH_TAG) {
                                refreshCharge.setRefreshing(false);
                                multipleStatusView.showError();
                            } else {
                                multipleStatusView.showError();
                            }
                            ToastUtil.showShortToast(parkingOrderBean.getMessage());
                        }
                    }
                });

    }

}
