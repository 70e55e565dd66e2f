/*
 * Binds PaymentSuccessActivity's views by id through ButterKnife's Utils and wires both the back
 * icon and the title to the activity's onViewClicked through debouncing listeners. unbind later
 * clears every field and listener set here.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;

public class PaymentSuccessActivity_ViewBinding implements Unbinder {
  private PaymentSuccessActivity target;

  private View ivCommonBackView;
  private View tvCommonTitleView;

  /**
   * With no explicit source, views are looked up under the activity window's decor view.
   */
  public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentSuccessActivity_ViewBinding(final PaymentSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    ivCommonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_title, "field 'tvCommonTitle' and method 'onViewClicked'");
    target.tvCommonTitle = Utils.castView(view, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    tvCommonTitleView = view;
    // Title clicks also reach onViewClicked, which acts only on the back icon's id, so they change
    // nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZfje = Utils.findRequiredViewAsType(source, R.id.tv_zfje, "field 'tvZfje'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentSuccessActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.tvZfje = null;

    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
    tvCommonTitleView.setOnClickListener(null);
    tvCommonTitleView = null;
  }
}
