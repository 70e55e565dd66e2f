/*
 * Finds the berth-management fragment's views in the given root view and stores them in the
 * fragment's package-visible fields. Each lookup throws if the id is missing or the view has the
 * wrong type. The park-name label also gets a click listener that forwards to the fragment's
 * onViewClicked, and its view is kept here so unbind can remove that listener. unbind nulls every
 * field and detaches the listener; a second call throws IllegalStateException.
 */
package com.bravarex.pda.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.DragFloatActionButton;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;
import com.bravarex.pda.customview.searchview.SearchView;

public class BerthManageFragment_ViewBinding implements Unbinder {
  private BerthManageFragment target;

  /**
   * Held apart from the fragment's berthParkName field because unbind nulls that field before it
   * detaches the listener.
   */
  private View parkNameView;

  public BerthManageFragment_ViewBinding(final BerthManageFragment target, View source) {
    this.target = target;

    View view;
    target.berthManagerRecycler = Utils.findRequiredViewAsType(source, R.id.berth_manager_recycler, "field 'berthManagerRecycler'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.refreshBerth = Utils.findRequiredViewAsType(source, R.id.refresh_berth, "field 'refreshBerth'", PullRefreshLayout.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.berth_park_name, "field 'berthParkName' and method 'onViewClicked'");
    target.berthParkName = Utils.castView(view, R.id.berth_park_name, "field 'berthParkName'", TextView.class);
    parkNameView = view;
    // The debouncing listener ignores further taps until the main thread re-enables clicks, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCwsl = Utils.findRequiredViewAsType(source, R.id.tv_cwsl, "field 'tvCwsl'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.task_search, "field 'searchView'", SearchView.class);
    target.mFloatRefresh = Utils.findRequiredViewAsType(source, R.id.quick_refresh, "field 'mFloatRefresh'", DragFloatActionButton.class);
  }

  @Override
  public void unbind() {
    BerthManageFragment target = this.target;
    // The target is copied to a local and the field is cleared first, so any later call fails this
    // check and the binding keeps no fragment reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.berthManagerRecycler = null;
    target.multipleStatusView = null;
    target.refreshBerth = null;
    target.berthParkName = null;
    target.tvCwsl = null;
    target.searchView = null;
    target.mFloatRefresh = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    parkNameView.setOnClickListener(null);
    parkNameView = null;
  }
}
