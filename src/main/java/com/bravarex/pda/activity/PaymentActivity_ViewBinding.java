/*
 * Looks up each view by id under a source view and stores it in the activity's fields. It also
 * attaches debouncing click listeners to the back icon and the refresh layout, and both call
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it may run only
 * once.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View viewCommonBack;

  private View viewRefreshPay;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text names the field in that message.
    target.tvZfqd = Utils.findRequiredViewAsType(source, R.id.tv_zfqd, "field 'tvZfqd'", TextView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    // The click view is kept here because unbind nulls the target's field before removing the
    // listener.
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvZfje = Utils.findRequiredViewAsType(source, R.id.tv_zfje, "field 'tvZfje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearlayout_refresh_pay_view, "field 'mLinearLayoutRefreshPayView' and method 'onViewClicked'");
    target.mLinearLayoutRefreshPayView = Utils.castView(view, R.id.linearlayout_refresh_pay_view, "field 'mLinearLayoutRefreshPayView'", LinearLayout.class);
    viewRefreshPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZfqd = null;
    target.ivPay = null;
    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.multipleStatusView = null;
    target.tvZfje = null;
    target.mLinearLayoutRefreshPayView = null;

    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
    viewRefreshPay.setOnClickListener(null);
    viewRefreshPay = null;
  }
}
