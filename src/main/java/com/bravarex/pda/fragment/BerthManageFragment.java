/*
 * Shows every berth of the selected car park in a two-column grid and routes taps on a berth to
 * car-in, single-record or multi-record screens, depending on its occupancy state and count. The
 * park code and id are kept in SPUtil and feed each findSpace and findValidLicense request, so
 * changing park means writing them first and then reloading. The loaded records live in
 * recordsBeansList, and search swaps in a filtered copy. A background thread ticks once a minute
 * to age positive tcsc values. Events from other screens or pushes trigger reloads, a jump to a
 * pushed berth, a showColor swap, and rescheduling of one exact alarm at the next future sxsj.
 */
package com.bravarex.pda.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.activity.BerthDetailActivity;
import com.bravarex.pda.activity.BerthMoreDetailActivity;
import com.bravarex.pda.activity.PlateIdCarInActivity;
import com.bravarex.pda.adapter.BerthManagerAdapter;
import com.bravarex.pda.base.BaseFragment;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.GarageBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.SpaceBean;
import com.bravarex.pda.bean.ValidLicenseBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.common.GlobalParameter;
import com.bravarex.pda.customview.DragFloatActionButton;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;
import com.bravarex.pda.customview.searchview.ICallBack;
import com.bravarex.pda.customview.searchview.SearchView;
import com.bravarex.pda.customview.searchview.cCallBack;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.plateid.CoreSetup;
import com.bravarex.pda.receiver.MyReceiver;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.ToastUtil;
import com.bravarex.pda.utils.jpushutils.TagandAliasUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BerthManageFragment extends BaseFragment {
    @BindView(R.id.mFloatRefresh)
    DragFloatActionButton mFloatRefresh;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.tv_cwsl)
    TextView tvCwsl;
    @BindView(R.id.berth_park_name)
    TextView berthParkName;
    @BindView(R.id.berth_manager_recycler)
    RecyclerView berthManagerRecycler;
    @BindView(R.id.refresh_berth)
    PullRefreshLayout refreshBerth;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Filled with three labels in initDatas and not read anywhere else in this class.
     */
    private String[] stepDescs;
    private List<GarageBean.ResultBean> garageList;
    private AlertDialog showmapdialog;
    private BerthManagerAdapter berthManagerAdapter;
    /**
     * Full result of the last successful findSpace. Its contents are replaced in place, so the
     * adapter can hold this same list and only needs a notify afterwards.
     */
    private List<SpaceBean.ResultBean.PageBean.RecordsBean> recordsBeansList = new ArrayList<>();
    /**
     * Filter result built by queryData. The search callbacks clear it first, so it never holds
     * matches from an earlier query.
     */
    private List<SpaceBean.ResultBean.PageBean.RecordsBean> recordsBeansListSearch = new ArrayList<>();
    private CoreSetup coreSetup = new CoreSetup();
    /**
     * Record of the most recently tapped berth, set in the item click handler before it branches
     * on zyzt.
     */
    private SpaceBean.ResultBean.PageBean.RecordsBean recordsBean;
    private static final int SPACE = 0;
    private static final int REFRESH_SPACE = 1;
    private static final int AUTO_REFRESH = 3;
    private static final int EVENT_CARINFO_UPDATE_PAY = -1008;
    private static final int EVENT_CARINFO_UPDATE_OUT = -1007;
    private static final int EVENT_MOREINFO_CAROUT_UPDATE_SUCCESS = -1006;
    private static final int EVENT_BERTH_DETAIL_FINISH = -1011;
    /**
     * Berth numbers of the tapped berth's grid neighbours, or "0" at either end of the shown list.
     */
    private String leftCwbh;
    private String rightCwbh;
    /**
     * Last successful space response, kept so an alarm event can re-sort its records and pick the
     * next alarm time.
     */
    private SpaceBean mSpaceBean;
    private String selectStep;
    private GridLayoutManager layoutManager;
    /**
     * Index of a berth named in a push message. -1 means none, and then scrollToPosition falls
     * back to lastPosition/lastOffset. A user scroll resets it to -1.
     */
    private int cwbhIndex = -1;
    /**
     * Pixel top of the first visible row and its adapter position, captured on each scroll-state
     * change and restored after every reload. A park switch sets both to 0 so the new park starts
     * at the top.
     */
    private int lastOffset = 0;
    private int lastPosition = 0;
    private boolean isBerthDetailBack = false;//是否从详情页返回
    private AlarmManager alarm = null;
    private Thread scheduleThread;
    /**
     * Receives the per-minute tick from ScheduleThread on the thread that built the fragment. It
     * adds 60 to each shown record whose tcsc is above zero, for example 300 becomes 360, and
     * leaves zero or negative values alone.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                for (int i = 0; i < berthManagerAdapter.getData().size(); i++) {
                    SpaceBean.ResultBean.PageBean.RecordsBean recordsBean = berthManagerAdapter.getData().get(i);
                    if (recordsBean.getTcsc() > 0) {
                        recordsBean.setTcsc(recordsBean.getTcsc() + 60);
                        // setData writes the item back one row at a time, so only rows that
                        // changed are redrawn.
                        berthManagerAdapter.setData(i, recordsBean);
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_berth_manage;
    }

    @Override
    public void configViews() {
        // The search field and the float button both act on the list, so the adapter must already
        // exist, which initDatas ensures.
        searchView.setVisibility(View.VISIBLE);
        initSearch();
        // The float button does a full reload, hiding the grid until the response arrives.
        mFloatRefresh.setOnClickListener(() -> {
            findSpace(SPACE);
        });
    }

    /**
     * Choosing a suggestion and submitting text both clear the previous matches and run the same
     * filter.
     */
    private void initSearch() {
        searchView.setOnClickChoice(new cCallBack() {
            @Override
            public void ChoiceAciton(String context) {
                recordsBeansListSearch.clear();
                queryData(context);
            }
        });
        searchView.setOnClickSearch(new ICallBack() {
            @Override
            public void SearchAciton(String string) {
                recordsBeansListSearch.clear();
                queryData(string);
            }
        });
    }

    private void queryData(String s) {
        // A blank or whitespace-only query restores the full list instead of filtering.
        if ("".equals(s.trim())) {
            berthManagerAdapter.setNewData(recordsBeansList);
            berthManagerAdapter.loadMoreEnd();
            return;
        }
        if (recordsBeansList.size() < 0) {
            return;
        }
        // The match is a case-sensitive substring test on cwbh. For example, query "12" keeps
        // "A012" and "120" but not "A21".
        for (SpaceBean.ResultBean.PageBean.RecordsBean recordsBean : recordsBeansList) {
            if (recordsBean.getCwbh().contains(s)) {
                recordsBeansListSearch.add(recordsBean);
            }
        }
        if (berthManagerAdapter != null) {
            berthManagerAdapter.setNewData(recordsBeansListSearch);
            berthManagerAdapter.loadMoreEnd();
        }
    }

    @Override
    public void initDatas() {
        // The adapter is created before the tick thread starts, because mHandler reads
        // berthManagerAdapter on every tick.
        stepDescs = new String[3];
        stepDescs[0] = "入位";
        stepDescs[1] = "离位";
        stepDescs[2] = "误报";
        isBerthDetailBack = false;
        setSpaceAdapter();
        scheduleThread = new Thread(new ScheduleThread());
        scheduleThread.start();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(MessageEvent event) {
        isBerthDetailBack = false;
        switch (event.getCode()) {
            case CodeConfig.CODE_MESSAGE_TO_BERTH_FRAGMENT:
                String messageContent = (String) event.getData();
                // Looks for a berth number contained in the message text. When several match, the
                // last index wins. The jump itself happens in scrollToPosition after the next
                // successful load.
                for (int i = 0; i < recordsBeansList.size(); i++) {
                    if (messageContent.contains(recordsBeansList.get(i).getCwbh())) {
                        cwbhIndex = i;
                    }
                }
                break;
            case EVENT_BERTH_DETAIL_FINISH:
                isBerthDetailBack = true;
                break;
            case EVENT_CARINFO_UPDATE_PAY:
                // Payment and car-out events reload with AUTO_REFRESH, which keeps the grid
                // visible while loading.
                findSpace(AUTO_REFRESH);
                break;
            case EVENT_CARINFO_UPDATE_OUT:
            case EVENT_MOREINFO_CAROUT_UPDATE_SUCCESS:
                findSpace(AUTO_REFRESH);
                break;
            case CodeConfig.CODE_ALARM:
                // An alarm event carries the record that was serialised into the alarm. The shown
                // row with the same id and sxsj swaps showColor between 绿色 and 红色, and any other
                // colour is left as it is.
                SpaceBean.ResultBean.PageBean.RecordsBean recordsBean = (SpaceBean.ResultBean.PageBean.RecordsBean) event.getData();
                if (berthManagerAdapter != null) {
                    for (int i = 0; i < berthManagerAdapter.getData().size(); i++) {
                        if (berthManagerAdapter.getData().get(i).getId() == recordsBean.getId() && berthManagerAdapter.getData().get(i).getSxsj() == recordsBean.getSxsj()) {
                            if ("绿色".equals(berthManagerAdapter.getData().get(i).getShowColor())) {
                                berthManagerAdapter.getData().get(i).setShowColor("红色");
                            } else if ("红色".equals(berthManagerAdapter.getData().get(i).getShowColor())) {
                                berthManagerAdapter.getData().get(i).setShowColor("绿色");
                            }
                            berthManagerAdapter.notifyDataSetChanged();
                            if (mSpaceBean != null) {
                                // Re-sorting the stored response by sxsj schedules the next alarm,
                                // chaining one alarm after another while future times remain.
                                sortData(mSpaceBean.getResult().getPage().getRecords());
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any detail screen reloads the berth list for the
        // stored park.
        setGarage();
    }

    @OnClick({R.id.berth_park_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.berth_park_name:
                // The park picker opens only after parks have been loaded.
                if (garageList != null && garageList.size() > 0) {
                    SwitchParkDialog(garageList);
                }
                break;
        }
    }

    private void setGarage() {
        // Uses the shared park list when present. Otherwise findGarage fetches it and calls back
        // into this method once it is stored.
        this.garageList = GlobalParameter.garageList;
        if (garageList == null || garageList.size() == 0) {
            findGarage();
        } else {
            // The saved index defaults to 0 and selects both the title and, through the stored
            // ccid/ccbh, the berths loaded next.
            int ccPosition = SPUtil.getIntData("selectedGarage", 0);
            berthParkName.setText(garageList.get(ccPosition).getCcmc());
            // The list is emptied and the adapter notified before the reload, so the rows of a
            // previous park are not shown while the request runs.
            recordsBeansList.clear();
            berthManagerAdapter.notifyDataSetChanged();
            findSpace(SPACE);
        }
    }

    /**
     * The dialog lists park names in the same order as garageList, so the chosen index maps
     * straight back to a GarageBean.
     */
    public void SwitchParkDialog(List<GarageBean.ResultBean> list) {
        List<String> mapList = new ArrayList<String>();
        for (GarageBean.ResultBean resultBean : list) {
            mapList.add(resultBean.getCcmc());
        }
        final AlertDialog.Builder showmapbuilder = new AlertDialog.Builder(getContext());
        showmapbuilder.setCancelable(true);
        final View switchview = LayoutInflater.from(getContext()).inflate(R.layout.dialog_switchpark_title, null);
        showmapbuilder.setCustomTitle(switchview);

        final String[] map = mapList.toArray(new String[0]);
        // Pre-checks the stored selection so the user can see the current park.
        final int park = SPUtil.getIntData("selectedGarage", 0);
        showmapbuilder.setSingleChoiceItems(map, park, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                berthParkName.setText(garageList.get(which).getCcmc());
                // The index, ccid and ccbh are saved before findSpace runs, because findSpace
                // reads ccid and ccbh from SPUtil to build its request.
                SPUtil.saveIntData("selectedGarage", which);
                SPUtil.saveIntData("ccid", garageList.get(which).getId());
                SPUtil.saveStringData("ccbh", garageList.get(which).getCcbh());
                lastPosition = 0;
                lastOffset = 0;
                recordsBeansList.clear();
                berthManagerAdapter.notifyDataSetChanged();
                findSpace(SPACE);
                // Push tags are replaced with the new park code plus the device serial joined to
                // the stored id, so pushes for the new park reach this device.
                Set<String> set = new HashSet<>();
                set.add(SPUtil.getStringData("ccbh", "-1"));
                set.add(AppConfig.DEVICE_SN + "_" + SPUtil.getStringData("id", "-1"));
                TagandAliasUtil.TagsAction(set, CodeConfig.JPUSH_REPLACE_SET_TAGS_BERTH, 2);
                showmapdialog.dismiss();

            }
        });
        showmapdialog = showmapbuilder.show();
    }

    private void setSpaceAdapter() {
        if (layoutManager == null) {
            // Two columns. GridLayoutManager extends LinearLayoutManager, so the later casts to
            // LinearLayoutManager hold.
            layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        }
        berthManagerAdapter = new BerthManagerAdapter(R.layout.item_berth_space2);
        berthManagerRecycler.setLayoutManager(layoutManager);
        berthManagerRecycler.setAdapter(berthManagerAdapter);

        berthManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index the rows shown: the whole list, or the search result.
                List<SpaceBean.ResultBean.PageBean.RecordsBean> recordsBeansList = berthManagerAdapter.getData();
                if (recordsBeansList != null && recordsBeansList.size() > 0) {
                    recordsBean = recordsBeansList.get(position);
                    // Neighbours come from the list currently shown, so while a search is active
                    // they are the neighbouring matches rather than the physical neighbours. With
                    // 3 rows, tapping 0 gives ("0", cwbh of 1), tapping 2 gives (cwbh of 1, "0"),
                    // and a single row gives ("0", "0").
                    if (position <= 0) {
                        if (recordsBeansList.size() <= 1) {
                            leftCwbh = "0";
                            rightCwbh = "0";
                        } else {
                            leftCwbh = "0";
                            rightCwbh = recordsBeansList.get(position + 1).getCwbh();
                        }
                    } else if (position >= recordsBeansList.size() - 1) {
                        leftCwbh = recordsBeansList.get(position - 1).getCwbh();
                        rightCwbh = "0";
                    } else {
                        leftCwbh = recordsBeansList.get(position - 1).getCwbh();
                        rightCwbh = recordsBeansList.get(position + 1).getCwbh();
                    }
                    // zyzt -1 only shows a toast, 0 starts car entry, and 1 opens details. Any
                    // other value does nothing.
                    switch (recordsBean.getZyzt()) {
                        case -1:
                            ToastUtil.showShortToast("该车位已被禁用！");
                            break;
                        case 0:
                            // Photos left from an earlier car-in are cleared before the entry
                            // screen opens.
                            if (AppConfig.carInPhotos != null) {
                                AppConfig.carInPhotos.clear();
                            }
                            EventBusContentBean eventBusBean = new EventBusContentBean();
                            eventBusBean.setCwbh(recordsBean.getCwbh());
                            eventBusBean.setLeftCwbh(leftCwbh);
                            eventBusBean.setRightCwbh(rightCwbh);
                            // The berth and its neighbours are posted as a sticky event before the
                            // entry screen is started. The intent also carries the berth number
                            // and coreSetup with takePicMode off.
                            EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_BERTHMANAGE_CARIN, eventBusBean));
                            Intent carInPhotoIntent = new Intent(mContext, PlateIdCarInActivity.class);
                            coreSetup.takePicMode = false;
                            carInPhotoIntent.putExtra("coreSetup", coreSetup);
                            carInPhotoIntent.putExtra("cwbh", recordsBean.getCwbh());
                            startActivity(carInPhotoIntent);
                            break;
                        case 1:
                            // With tcsl above zero, the berth holds several records and only their
                            // jlids are passed to the multi-record screen. Otherwise the single
                            // record's jlid, plate, colour and neighbours go to the single-detail
                            // screen.
                            if (recordsBean.getTcsl() > 0) {
                                EventBusContentBean berthBean = new EventBusContentBean();
                                berthBean.setJlids(recordsBean.getJlids());
                                EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_BERTHMANAGE_BERTHDETAIL, berthBean));
                                startActivity(new Intent(mContext, BerthMoreDetailActivity.class));
                            } else {
                                EventBusContentBean berthBean = new EventBusContentBean();
                                berthBean.setJlid(recordsBean.getJlid());
                                berthBean.setHphm(recordsBean.getHphm());
                                berthBean.setCpys(recordsBean.getCpys());
                                berthBean.setLeftCwbh(leftCwbh);
                                berthBean.setRightCwbh(rightCwbh);
                                EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_BERTHMANAGE_BERTHDETAIL, berthBean));
                                startActivity(new Intent(mContext, BerthDetailActivity.class));
                            }
                            break;
                    }

                }
            }
        });
        // Pull-to-refresh also calls findSpace with SPACE, so the grid is hidden while it reloads.
        // The spinner is stopped at the end of onNext on success.
        refreshBerth.setOnRefreshListener(() -> {
            findSpace(SPACE);
        });
        berthManagerAdapter.setOnLoadMoreListener(() -> {

        });
        berthManagerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }
        });
    }

    /**
     * 获取有效车辆信息
     */
    private void findValidLicense() {
        multipleStatusView.showLoading();
        // The park code is wrapped twice: first as the inner object, then under a "parameter" key
        // that forms the request body. findSpace uses the same layout.
        JSONObject jsonObject = new RequestParams().put("garageNo", SPUtil.getStringData("ccbh", "-1")).getJsonObject();
        okhttp3.RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        // Runs on the io scheduler, delivers results on the main thread, and is cut off when the
        // fragment is destroyed, so callbacks never touch views after that.
        RetrofitManager.getInstance().getDefaultReq().findValidLicense(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(BerthManageFragment.this.<ValidLicenseBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<ValidLicenseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        multipleStatusView.showError();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ValidLicenseBean validLicenseBean) {
                        if (validLicenseBean.getCode() == 0) {
                            if (berthManagerAdapter != null) {
                                // Flags are written onto the adapter's current rows, so they apply
                                // to whatever list is shown when the response arrives, search
                                // results included.
                                List<SpaceBean.ResultBean.PageBean.RecordsBean> spaceBeans = berthManagerAdapter.getData();
                                for (int i = 0; i < validLicenseBean.getResult().size(); i++) {
                                    for (int j = 0; j < spaceBeans.size(); j++) {
                                        // Every license entry is compared with every row by exact
                                        // plate. Type 1 sets whiteList, type 2 sets contractCar,
                                        // and any other type clears both. Rows with no matching
                                        // plate keep the flags they already had.
                                        if (!"".equals(spaceBeans.get(j).getHphm()) && spaceBeans.get(j).getHphm().equals(validLicenseBean.getResult().get(i).getPlateNo())) {
                                            if (validLicenseBean.getResult().get(i).getVehicleType() == 1) {
                                                spaceBeans.get(j).setWhiteList("1");
                                            } else if (validLicenseBean.getResult().get(i).getVehicleType() == 2) {
                                                spaceBeans.get(j).setContractCar("1");
                                            } else {
                                                spaceBeans.get(j).setWhiteList("0");
                                                spaceBeans.get(j).setContractCar("0");
                                            }
                                        }
                                    }
                                }
                                berthManagerAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * 初始化停车厂
     */
    private void findGarage() {
        multipleStatusView.showLoading();
        // Fetches the park list when none is cached, using the same threading and lifecycle
        // binding as the other requests.
        RetrofitManager.getInstance().getDefaultReq().findGarage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(BerthManageFragment.this.<GarageBean>bindUntilEvent(FragmentEvent.DESTROY))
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
                            // The result is stored globally before setGarage runs, so setGarage
                            // finds a non-empty list and loads berths instead of requesting parks
                            // again.
                            GlobalParameter.garageList = garageBean.getResult();
                            if (garageBean.getResult().size() > 0) {
                                // The first park becomes the selection, and the push alias and
                                // tags are set for it.
                                SPUtil.saveIntData("selectedGarage", 0);
                                SPUtil.saveIntData("ccid", garageBean.getResult().get(0).getId());
                                SPUtil.saveStringData("ccbh", garageBean.getResult().get(0).getCcbh());
                                Set<String> set = new HashSet<>();
                                set.add(garageBean.getResult().get(0).getCcbh());
                                set.add(AppConfig.DEVICE_SN + "_" + SPUtil.getStringData("id", "-1"));
                                TagandAliasUtil.AliasAction(SPUtil.getStringData("id", "-1"), CodeConfig.JPUSH_SET_ALIAS_BERTH, 2);
                                TagandAliasUtil.TagsAction(set, CodeConfig.JPUSH_SET_TAGS_BERTH, 2);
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
     * 查看空间
     */
    private void findSpace(final int tag) {
        // SPACE hides the grid during loading. AUTO_REFRESH shows the loading view but keeps the
        // grid visible. Any other tag changes neither before the request.
        if (tag == SPACE) {
            multipleStatusView.showLoading();
            berthManagerRecycler.setVisibility(View.INVISIBLE);
        }
        if (tag == AUTO_REFRESH) {
            multipleStatusView.showLoading();
            berthManagerRecycler.setVisibility(View.VISIBLE);
        }
        // Both the park id and code come from SPUtil, defaulting to -1 and "-1" when no park has
        // been chosen yet.
        JSONObject jsonObject = new RequestParams().put("id", SPUtil.getIntData("ccid", -1)).put("ccbh", SPUtil.getStringData("ccbh", "-1")).getJsonObject();
        okhttp3.RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().findSpace(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(BerthManageFragment.this.<SpaceBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<SpaceBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (tag == REFRESH_SPACE) {
                            refreshBerth.setRefreshing(false);
                        }
                        multipleStatusView.showError();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(SpaceBean spaceBean) {
                        if (spaceBean.getCode() == 0) {
                            // License flags are requested right after the space result arrives and
                            // are merged onto the rows when their own response comes back.
                            findValidLicense();
                            // Shows two counts from the response as kxcwsl/cwsl, for example
                            // "12/40".
                            tvCwsl.setText(spaceBean.getResult().getKxcwsl() + "/" + spaceBean.getResult().getCwsl());
                            mSpaceBean = spaceBean;
                            List<SpaceBean.ResultBean.PageBean.RecordsBean> list = spaceBean.getResult().getPage().getRecords();
                            // The record list is refilled in place. The empty view is added only
                            // when the park returned no berths.
                            recordsBeansList.clear();
                            berthManagerAdapter.notifyDataSetChanged();
                            recordsBeansList.addAll(list);
                            if (recordsBeansList.size() <= 0) {
                                berthManagerAdapter.setEmptyView(R.layout.view_empty, berthManagerRecycler);
                            }
                            if (tag == SPACE) {
                                berthManagerRecycler.setVisibility(View.VISIBLE);
                                multipleStatusView.showContent();
                                berthManagerAdapter.setNewData(recordsBeansList);
                            } else if (tag == REFRESH_SPACE) {
                                refreshBerth.setRefreshing(false);
                                multipleStatusView.showContent();
                                berthManagerAdapter.setNewData(recordsBeansList);
                            } else if (tag == AUTO_REFRESH) {
                                refreshBerth.setRefreshing(false);
                                multipleStatusView.showContent();
                                berthManagerAdapter.setNewData(recordsBeansList);
                            }
                            // Ends load-more and stops the pull spinner for every tag, then
                            // restores the scroll place or jumps to the pushed berth.
                            berthManagerAdapter.loadMoreEnd();
                            refreshBerth.setRefreshing(false);
                            scrollToPosition();
                        } else {
                            // On a non-zero response code the error view and server message are
                            // shown, and the current rows are kept.
                            if (tag == REFRESH_SPACE) {
                                refreshBerth.setRefreshing(false);
                            }
                            multipleStatusView.showError();
                            ToastUtil.showShortToast(spaceBean.getMessage());
                        }
                    }
                });
    }

    private void getPositionAndOffset() {
        // Uses the first attached child as the top row. The next scroll restores its position and
        // pixel top, which is negative when the row is partly scrolled off.
        LinearLayoutManager layoutManager = (LinearLayoutManager) berthManagerRecycler.getLayoutManager();
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            // A manual scroll cancels any pending jump to a pushed berth.
            cwbhIndex = -1;
            lastOffset = topView.getTop();
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    private void scrollToPosition() {
        // Example: after the user stops with row 6 at top -40 px, a reload scrolls back to row 6
        // shifted up 40 px. A pending push index instead puts that berth at the very top.
        if (berthManagerRecycler.getLayoutManager() != null && lastPosition >= 0) {
            if (cwbhIndex == -1) {
                ((LinearLayoutManager) berthManagerRecycler.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
            } else {
                ((LinearLayoutManager) berthManagerRecycler.getLayoutManager()).scrollToPositionWithOffset(cwbhIndex, 0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        isBerthDetailBack = false;
        // Interrupting breaks the tick thread out of its sleep, and clearing the handler drops any
        // tick already queued, so nothing updates the adapter once the view is gone.
        if (scheduleThread != null) {
            scheduleThread.interrupt();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    //按失效时间升序排序，为最近一个未到期的车位设置提醒
    private void sortData(List<SpaceBean.ResultBean.PageBean.RecordsBean> list) {
        // Sorts the given list in place, earliest sxsj first.
        Collections.sort(list, new Comparator<SpaceBean.ResultBean.PageBean.RecordsBean>() {
            public int compare(SpaceBean.ResultBean.PageBean.RecordsBean arg0, SpaceBean.ResultBean.PageBean.RecordsBean arg1) {
                return arg0.getSxsj() < arg1.getSxsj() ? -1 : arg0.getSxsj() == arg1.getSxsj() ? 0 : 1;
            }
        });
        for (int i = 0; i < list.size(); i++) {
            // sxsj is compared in seconds. Example: if now is 1000 and the sorted times are 0,
            // 900, 1200, 1500, then 0 and 900 are skipped and only 1200 gets an alarm.
            if (list.get(i).getSxsj() > 0 && list.get(i).getSxsj() > (System.currentTimeMillis() / 1000)) {
                setAlarm(list.get(i));
                break;
            }
        }
    }

    /**
     * Runs until the view is destroyed. It sleeps 60000 ms (one minute) between posts, matching
     * the 60 added to tcsc on each tick.
     */
    class ScheduleThread extends Thread {

        /**
         * Thread.currentThread() is the wrapping Thread started in initDatas, the same one that
         * onDestroyView interrupts.
         */
        @Override
        public void run() {
            // 每间隔60秒，发送一个消息；
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(60000);
                    // 发送消息
                    Message msg = new Message();
                    msg.what = REFRESH_SPACE;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    // An interrupt during sleep clears the interrupted flag, so the loop check
                    // alone would not stop the thread. Returning here ends it.
                    return;
                } catch (Exception e) {
                }
            }
        }
    }

    private void setAlarm(SpaceBean.ResultBean.PageBean.RecordsBean  recordsBean) {
        // Turns seconds into milliseconds by appending three zeros, for example 1200 becomes
        // "1200000" and is parsed back as a long for the alarm.
        String sxsj = recordsBean.getSxsj() + "000";

        alarm = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // The record is sent as JSON under "message" so that the receiver can rebuild it.
        Intent intent = new Intent(getActivity(), MyReceiver.class);
        intent.setAction("org.campass.action.setalarm");
        intent.putExtra("message", new Gson().toJson(recordsBean));
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 the broadcast names its receiver class and package explicitly, because
            // implicit broadcasts no longer reach receivers declared in the manifest.
            intent.setComponent(new ComponentName(getActivity().getPackageName(), "com.bravarex.pda.receiver.MyReceiver"));
            intent.setPackage(getActivity().getPackageName());
            intent.addFlags(0x01000000);
        }
        // The fixed request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps in
        // the new extras, so each call replaces the previous alarm and at most one is pending at a
        // time.
        PendingIntent pi = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // From API 19, set() may be delayed, so setExact is used to fire at the exact time.
        if (Build.VERSION.SDK_INT >= 19) {
            alarm.setExact(AlarmManager.RTC_WAKEUP, Long.parseLong(sxsj), pi);
        } else {
            alarm.set(AlarmManager.RTC_WAKEUP, Long.parseLong(sxsj), pi);
        }
    }
}
