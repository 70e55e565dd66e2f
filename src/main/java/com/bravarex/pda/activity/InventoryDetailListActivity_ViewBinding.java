/*
 * Finds the five views of InventoryDetailListActivity and stores them in its fields. `unbind`
 * clears those fields once. No click listeners are set here; the back button is wired in the
 * activity's `configViews`.
 */
package com.bravarex.pda.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;

public class InventoryDetailListActivity_ViewBinding implements Unbinder {
  private InventoryDetailListActivity target;

  /**
   * Searches from the window's decor view, so the content layout must already be set.
   */
  public InventoryDetailListActivity_ViewBinding(InventoryDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InventoryDetailListActivity_ViewBinding(InventoryDetailListActivity target,
      View source) {
    this.target = target;

    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.chargeSecheduleRecycler = Utils.findRequiredViewAsType(source, R.id.charge_sechedule_recycler, "field 'chargeSecheduleRecycler'", RecyclerView.class);
    target.refreshChargeSchedulePull = Utils.findRequiredViewAsType(source, R.id.refresh_charge_schedule_pull, "field 'refreshChargeSchedulePull'", PullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InventoryDetailListActivity target = this.target;
    // The first call nulls `this.target`, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.multipleStatusView = null;
    target.chargeSecheduleRecycler = null;
    target.refreshChargeSchedulePull = null;
  }
}
