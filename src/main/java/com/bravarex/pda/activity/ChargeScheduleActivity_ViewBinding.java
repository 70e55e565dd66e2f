/*
 * Connects a ChargeScheduleActivity to its layout. The constructor looks up five required views by
 * resource id and stores them in the activity's fields. Clicks on the back image go through a
 * debouncing listener to the activity's onViewClicked. unbind undoes this: it clears the fields
 * and detaches the listener. unbind can run only once per binding, because a second call finds
 * target already null and throws.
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

public class ChargeScheduleActivity_ViewBinding implements Unbinder {
  private ChargeScheduleActivity target;

  private View view2131230997;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this constructor runs.
   */
  public ChargeScheduleActivity_ViewBinding(ChargeScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeScheduleActivity_ViewBinding(final ChargeScheduleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and puts the
    // description string into the error message.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    // Keeps the clicked view so unbind can later remove its listener; the field is the only other
    // reference to it here.
    view2131230997 = view;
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
    ChargeScheduleActivity target = this.target;
    // Nulling target before clearing the views is what makes a repeated unbind fail fast rather
    // than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.multipleStatusView = null;
    target.chargeSecheduleRecycler = null;
    target.refreshChargeSchedulePull = null;

    view2131230997.setOnClickListener(null);
    view2131230997 = null;
  }
}
