/*
 * Finds the charge fragment's status view, order list, refresh layout, date label and car-park
 * name label in the given root view and assigns each to the fragment's field. Each lookup throws
 * if the id is missing or the view has the wrong type. Tapping the car-park name calls the
 * fragment's onViewClicked, which opens the picker. The tapped view is held here so unbind can
 * remove that listener after the fields are nulled. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.bravarex.pda.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;

public class ChargeManageFragment_ViewBinding implements Unbinder {
  private ChargeManageFragment target;

  /**
   * Held apart from chargeParkName because that field is set to null before the listener is
   * detached.
   */
  private View chargeParkNameView;

  public ChargeManageFragment_ViewBinding(final ChargeManageFragment target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.chargeManagerRecycler = Utils.findRequiredViewAsType(source, R.id.charge_manager_recycler, "field 'chargeManagerRecycler'", RecyclerView.class);
    target.refreshCharge = Utils.findRequiredViewAsType(source, R.id.refresh_charge, "field 'refreshCharge'", PullRefreshLayout.class);
    target.tvNowtime = Utils.findRequiredViewAsType(source, R.id.tv_nowtime, "field 'tvNowtime'", TextView.class);
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.charge_park_name, "field 'chargeParkName' and method 'onViewClicked'");
    target.chargeParkName = Utils.castView(view, R.id.charge_park_name, "field 'chargeParkName'", TextView.class);
    chargeParkNameView = view;
    // The debouncing listener ignores further taps until the main thread re-enables clicks, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeManageFragment target = this.target;
    // The target is copied to a local and the field is cleared first, so any later call fails this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.chargeManagerRecycler = null;
    target.refreshCharge = null;
    target.tvNowtime = null;
    target.chargeParkName = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    chargeParkNameView.setOnClickListener(null);
    chargeParkNameView = null;
  }
}
