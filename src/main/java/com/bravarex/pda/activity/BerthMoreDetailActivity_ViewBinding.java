/*
 * Binds the activity's back button, title, status view and list fields from a source view, and
 * sends back-button clicks to onViewClicked. It keeps the back button so that unbind can detach
 * the listener and clear the fields.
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

public class BerthMoreDetailActivity_ViewBinding implements Unbinder {
  private BerthMoreDetailActivity target;

  /**
   * Back button view, kept only so unbind can remove its click listener.
   */
  private View view2131230997;

  @UiThread
  public BerthMoreDetailActivity_ViewBinding(BerthMoreDetailActivity target) {
    // With no source given, views are found under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BerthMoreDetailActivity_ViewBinding(final BerthMoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain all four ids.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    view2131230997 = view;
    // DebouncingOnClickListener suppresses repeated rapid clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.berthManagerRecycler = Utils.findRequiredViewAsType(source, R.id.berth_manager_recycler, "field 'berthManagerRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BerthMoreDetailActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so the bindings count as released even if a later step fails.
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.multipleStatusView = null;
    target.berthManagerRecycler = null;

    view2131230997.setOnClickListener(null);
    view2131230997 = null;
  }
}
