/*
 * Binds the activity's back icon, title, status view, list and pull-to-refresh layout to its
 * fields, and clears them again on unbind. A binding holds the activity from construction until
 * unbind, which may run only once.
 */
package com.bravarex.pda.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;

public class InventoryTaskActivity_ViewBinding implements Unbinder {
  private InventoryTaskActivity target;

  @UiThread
  public InventoryTaskActivity_ViewBinding(InventoryTaskActivity target) {
    // Uses the window's decor view as the root, so every view is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryTaskActivity_ViewBinding(InventoryTaskActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // type.
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.chargeSecheduleRecycler = Utils.findRequiredViewAsType(source, R.id.charge_sechedule_recycler, "field 'chargeSecheduleRecycler'", RecyclerView.class);
    target.refreshChargeSchedulePull = Utils.findRequiredViewAsType(source, R.id.refresh_charge_schedule_pull, "field 'refreshChargeSchedulePull'", PullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InventoryTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind reach the check above and throw.
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.multipleStatusView = null;
    target.chargeSecheduleRecycler = null;
    target.refreshChargeSchedulePull = null;
  }
}
