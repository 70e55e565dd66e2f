/*
 * Connects ParkChargeDetailActivity's annotated fields to views in its layout and sends back icon
 * clicks to onViewClicked. The constructor finds each required view under the source view and
 * stores it in the activity. It also keeps the back icon so a listener can be attached now and
 * removed later. unbind reverses this and can run only once per binding.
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
import com.bravarex.pda.customview.MultipleStatusView;

public class ParkChargeDetailActivity_ViewBinding implements Unbinder {
  private ParkChargeDetailActivity target;

  private View ivCommonBackView;

  @UiThread
  public ParkChargeDetailActivity_ViewBinding(ParkChargeDetailActivity target) {
    // With no source given, the window's decor view is the root for every lookup, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkChargeDetailActivity_ViewBinding(final ParkChargeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    // Kept only so unbind can detach the click listener from the same view.
    ivCommonBackView = view;
    // Butter Knife's debouncing listener filters repeated clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.recyclerMoneyDetail = Utils.findRequiredViewAsType(source, R.id.recycler_money_detail, "field 'recyclerMoneyDetail'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkChargeDetailActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.recyclerMoneyDetail = null;
    target.multipleStatusView = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
  }
}
