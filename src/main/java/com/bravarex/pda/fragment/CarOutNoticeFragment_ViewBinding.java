/*
 * Finds the exit-notice fragment's count label, list, refresh layout and status view in the given
 * root view and assigns them to the fragment's fields. Each lookup throws if the id is missing or
 * the view has the wrong type. unbind nulls those four fields and drops the fragment reference;
 * calling it twice throws IllegalStateException.
 */
package com.bravarex.pda.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;

public class CarOutNoticeFragment_ViewBinding implements Unbinder {
  private CarOutNoticeFragment target;

  public CarOutNoticeFragment_ViewBinding(CarOutNoticeFragment target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.carOutNoticeRecycler = Utils.findRequiredViewAsType(source, R.id.car_out_notice_recycler, "field 'carOutNoticeRecycler'", RecyclerView.class);
    target.refreshCarOutNotice = Utils.findRequiredViewAsType(source, R.id.refresh_car_out_notice, "field 'refreshCarOutNotice'", PullRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    CarOutNoticeFragment target = this.target;
    // Clearing the field before the views are released makes every later call fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.carOutNoticeRecycler = null;
    target.refreshCarOutNotice = null;
    target.multipleStatusView = null;
  }
}
