/*
 * Binds the back icon, title, status view, record list and pull-refresh layout of
 * ChargeRecordActivity by resource id and sends clicks on the back icon to its onViewClicked
 * method; unbind clears them all, and only the first unbind call succeeds.
 */
package com.bravarex.pda.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;

public class ChargeRecordActivity_ViewBinding implements Unbinder {
  private ChargeRecordActivity target;

  private View ivCommonBackView;

  public ChargeRecordActivity_ViewBinding(ChargeRecordActivity target) {
    // Looks up every id across the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeRecordActivity_ViewBinding(final ChargeRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the string only names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    ivCommonBackView = view;
    // The listener captures the final target, so the back view refers to the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.chargeSecheduleRecycler = Utils.findRequiredViewAsType(source, R.id.charge_sechedule_recycler, "field 'chargeSecheduleRecycler'", RecyclerView.class);
    target.refreshChargeSchedulePull = Utils.findRequiredViewAsType(source, R.id.refresh_charge_schedule_pull, "field 'refreshChargeSchedulePull'", PullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChargeRecordActivity target = this.target;
    // A second unbind finds target null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.multipleStatusView = null;
    target.chargeSecheduleRecycler = null;
    target.refreshChargeSchedulePull = null;

    // Detaching the listener drops the back view's reference to the activity.
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
  }
}
