/*
 * Connects ParkRecordListActivity's annotated fields to views in its layout and sends back icon
 * clicks to onViewClicked. The constructor looks up each required view under the source view,
 * stores it in the activity, and keeps the back icon so its listener can be removed later. unbind
 * clears every field and the listener, and it may run only once for each binding object.
 */
package com.bravarex.pda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;

public class ParkRecordListActivity_ViewBinding implements Unbinder {
  private ParkRecordListActivity target;

  private View ivCommonBackView;

  @UiThread
  public ParkRecordListActivity_ViewBinding(ParkRecordListActivity target) {
    // Without an explicit source, lookups start at the window's decor view, so the content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkRecordListActivity_ViewBinding(final ParkRecordListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    // Stored so unbind can clear the click listener on the same view.
    ivCommonBackView = view;
    // Clicks pass through Butter Knife's debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.parkRecordRecycler = Utils.findRequiredViewAsType(source, R.id.park_record_recycler, "field 'parkRecordRecycler'", RecyclerView.class);
    target.refreshParkRecord = Utils.findRequiredViewAsType(source, R.id.refresh_park_record, "field 'refreshParkRecord'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkRecordListActivity target = this.target;
    // Calling unbind again after target was cleared throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.parkRecordRecycler = null;
    target.refreshParkRecord = null;

    // Detaching the listener releases the anonymous class, which holds a reference to the
    // activity.
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
  }
}
