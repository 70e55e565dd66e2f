/*
 * Shows a paged list of payment records requested from findPaymentRecordHistory, 10 records a
 * page, with pull-to-refresh and load-more. findChargeScehduleInfo serves three modes chosen by
 * its tag: 0 is the first load behind the full-screen status view, 1 is a pull refresh and 2 is a
 * load-more. Each request runs on the io scheduler, delivers on the main thread and ends when the
 * activity is destroyed. chargeCurrent is the page number shared by all three modes, and
 * recordsBeansList gathers the loaded records so that a tapped row can be sent as a sticky event
 * to ChargeRecordPrintActivity.
 */
package com.bravarex.pda.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.adapter.ChargeScheduleAdapter;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.ChargeRecordBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChargeRecordActivity extends BaseActivity {

  ImageView ivCommonBack;
  TextView tvCommonTitle;
  RecyclerView chargeSecheduleRecycler;
  PullRefreshLayout refreshChargeSchedulePull;
  MultipleStatusView multipleStatusView;
  /**
   * One-based page number sent as "current"; load-more raises it before its request and the
   * failure paths lower it again.
   */
  private int chargeCurrent = 1;
  private ChargeScheduleAdapter chargeScheduleAdapter;
  /**
   * Collects records from every successful response; item clicks index into it by adapter
   * position.
   */
  private List<ChargeRecordBean.ResultBean.RecordsBean> recordsBeansList = new ArrayList<>();
  /**
   * Created once and reused if setChargeScheduleAdapter runs again.
   */
  private LinearLayoutManager manager;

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
    // The request is started before the adapter exists; its result is posted to the main thread
    // and so arrives only after this method, and with it setChargeScheduleAdapter, has returned.
    findChargeScehduleInfo(0);
    setChargeScheduleAdapter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_charge_record;
  }

  public void onViewClicked(View view) {
    if (AntiShakeUtil.isInvalidClick(view)) {
      return;
    }
    switch (view.getId()) {
      case R.id.iv_common_back:
        ActivityStack.getInstance().finishActivity(this);
        break;

      default:
        break;
    }
  }

  /**
   * 适配器
   */
  private void setChargeScheduleAdapter() {
    if (manager == null) {
      manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }
    chargeScheduleAdapter = new ChargeScheduleAdapter(R.layout.item_charge_schedule);
    chargeSecheduleRecycler.setLayoutManager(manager);
    chargeSecheduleRecycler.setAdapter(chargeScheduleAdapter);
    refreshChargeSchedulePull.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {

        // A refresh starts again from page 1 with an empty list, and load-more is switched off so
        // it cannot run while the refresh request is pending.
        recordsBeansList.clear();
        chargeCurrent = 1;
        chargeScheduleAdapter.setEnableLoadMore(false);
        findChargeScehduleInfo(1);
      }
    });

    //设置加载更多
    chargeScheduleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        chargeCurrent++;
        // Stops any refresh spinner so a refresh and a load-more do not show at the same time.
        refreshChargeSchedulePull.setRefreshing(false);
        findChargeScehduleInfo(2);
      }
    });
    chargeScheduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With no records loaded there is nothing to send, so the tap is ignored.
        if (recordsBeansList.size() <= 0) {
          return;
        }
        EventBusContentBean eventBusContentBean = new EventBusContentBean();
        // The record id is stored both as tsjlid and as payRcdId.
        eventBusContentBean.setTsjlid(recordsBeansList.get(position).getId());
        eventBusContentBean.setPayRcdId(recordsBeansList.get(position).getId());
        eventBusContentBean.setHphm(recordsBeansList.get(position).getHphm());
        eventBusContentBean.setPaymentAmount(recordsBeansList.get(position).getZfje());
        eventBusContentBean.setPayTime(recordsBeansList.get(position).getZfsj());
        eventBusContentBean.setCjid(recordsBeansList.get(position).getCjid());

        // Sent as sticky so the print activity still receives the event when it subscribes after
        // it starts.
        EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_CHARGE_RECORD_TO_PRINT, eventBusContentBean));
        startActivityByIntent(ChargeRecordPrintActivity.class);
      }
    });
  }

  private void findChargeScehduleInfo(final int tag) {
    // Only the first load shows the full-screen loading state; the other modes already show their
    // own spinner or footer.
    if (tag == 0) {
      multipleStatusView.showLoading();
    }
    // Both values come from stored preferences and fall back to "-1" when missing.
    JSONObject jsonObject1 = new RequestParams().put("cjid", SPUtil.getStringData("id", "-1"))
        .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
        .getJsonObject();

    // Page number and size go beside the parameter object; for example, after the first load and
    // two load-mores chargeCurrent is 3, so this asks for records 21 to 30.
    RequestBody request = new RequestParams().put("parameter", jsonObject1)
        .put("current", chargeCurrent)
        .put("size", 10)
        .getBody();
    RetrofitManager.getInstance()
        .getDefaultReq()
        .findPaymentRecordHistory(request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new Subscriber<ChargeRecordBean>() {
          @Override public void onCompleted() {

          }

          // A network error shows the full-screen error state only on the first load. Refresh and
          // load-more reset their spinner or footer instead, and load-more steps the page back.
          @Override public void onError(Throwable e) {
            switch (tag) {
              case 0:
                multipleStatusView.showError();
                break;
              case 1:
                refreshChargeSchedulePull.setRefreshing(false);
                break;
              case 2:
                chargeCurrent--;
                chargeScheduleAdapter.loadMoreFail();
                break;
            }
            ToastUtil.showShortToast(e.getMessage());
          }

          @Override public void onNext(ChargeRecordBean chargeRecordBean) {
            // A code of 0 means success; any other code goes to the branch that resets the loading
            // state.
            if (chargeRecordBean.getCode() == 0) {
              List<ChargeRecordBean.ResultBean.RecordsBean> chargeRecordList =
                  chargeRecordBean.getResult().getRecords();
              recordsBeansList.addAll(chargeRecordList);
              // An empty page puts the empty layout on the adapter in every mode, load-more
              // included.
              if (chargeRecordList.size() <= 0) {
                chargeScheduleAdapter.setEmptyView(R.layout.view_empty, chargeSecheduleRecycler);
              }
              switch (tag) {
                case 0:
                  multipleStatusView.showContent();
                  chargeScheduleAdapter.setNewData(chargeRecordList);
                  // If the first page does not fill the screen, load-more is switched off so it
                  // does not fire at once.
                  chargeScheduleAdapter.disableLoadMoreIfNotFullPage(chargeSecheduleRecycler);
                  break;
                case 1:
                  refreshChargeSchedulePull.setRefreshing(false);
                  chargeScheduleAdapter.setNewData(chargeRecordList);
                  chargeScheduleAdapter.disableLoadMoreIfNotFullPage(chargeSecheduleRecycler);
                  break;
                case 2:
                  // Passing the server's page count ends paging, for example pages 3 with
                  // chargeCurrent now 4; the no-more footer shows and this page's records are not
                  // added to the adapter.
                  if (chargeCurrent > chargeRecordBean.getResult().getPages()) {
                    chargeScheduleAdapter.loadMoreEnd();
                  } else {
                    chargeScheduleAdapter.addData(chargeRecordList);
                    chargeScheduleAdapter.loadMoreComplete();
                  }
                  break;
              }
            } else {
              // When the server returns a nonzero code, each mode resets its own loading state.
              switch (tag) {
                case 0:
                  multipleStatusView.showError();
                  break;
                case 1:
                  refreshChargeSchedulePull.setRefreshing(false);
                  break;
                case 2:
                  chargeCurrent--;
                  chargeScheduleAdapter.loadMoreFail();
                  break;
              }

              ToastUtil.showShortToast(chargeRecordBean.getMessage() );
            }
          }
        });
  }
}
