/*
 * Connects the activity's annotated fields and its click handler to views in the inflated layout.
 * The constructor looks up each id under a root view, casts it to the field's type, and wires the
 * back icon to onViewClicked through a debouncing listener. unbind reverses this by clearing every
 * field and the click listener, and it may run only once per binding.
 */
package com.bravarex.pda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;

public class DataStatisticsXxtxActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, which uses null to detect a second call.
   */
  private DataStatisticsXxtxActivity target;

  /**
   * The back icon is kept here, apart from the target's field, so unbind can still remove its
   * click listener after the target's fields are nulled.
   */
  private View ivCommonBackView;

  /**
   * The window's decor view is used as the root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public DataStatisticsXxtxActivity_ViewBinding(DataStatisticsXxtxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataStatisticsXxtxActivity_ViewBinding(final DataStatisticsXxtxActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, when the id is
    // absent from the layout, so the layout and the annotations must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    ivCommonBackView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous one has
    // been handled on the main thread, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType finds and casts in one step, failing with the field name in the
    // message if the view is missing or of another type.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvTccltj = Utils.findRequiredViewAsType(source, R.id.tv_tccltj, "field 'tvTccltj'", TextView.class);
    target.tvRwcz = Utils.findRequiredViewAsType(source, R.id.tv_rwcz, "field 'tvRwcz'", TextView.class);
    target.tvLwcz = Utils.findRequiredViewAsType(source, R.id.tv_lwcz, "field 'tvLwcz'", TextView.class);
    target.tvSfcz = Utils.findRequiredViewAsType(source, R.id.tv_sfcz, "field 'tvSfcz'", TextView.class);
    target.tvZjcl = Utils.findRequiredViewAsType(source, R.id.tv_zjcl, "field 'tvZjcl'", TextView.class);
    target.tvZjddsl = Utils.findRequiredViewAsType(source, R.id.tv_zjddsl, "field 'tvZjddsl'", TextView.class);
    target.tvSftj = Utils.findRequiredViewAsType(source, R.id.tv_sftj, "field 'tvSftj'", TextView.class);
    target.tvYsje = Utils.findRequiredViewAsType(source, R.id.tv_ysje, "field 'tvYsje'", TextView.class);
    target.tvHjzf = Utils.findRequiredViewAsType(source, R.id.tv_hjzf, "field 'tvHjzf'", TextView.class);
    target.tvAppZfje = Utils.findRequiredViewAsType(source, R.id.tv_app_zfje, "field 'tvAppZfje'", TextView.class);
    target.tvWxZfje = Utils.findRequiredViewAsType(source, R.id.tv_wx_zfje, "field 'tvWxZfje'", TextView.class);
    target.tvQrcodeZfje = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_zfje, "field 'tvQrcodeZfje'", TextView.class);
    target.tvOtherZfje = Utils.findRequiredViewAsType(source, R.id.tv_other_zfje, "field 'tvOtherZfje'", TextView.class);
    target.tvTodayPaymentRate = Utils.findRequiredViewAsType(source, R.id.tv_today_payment_rate, "field 'tvTodayPaymentRate'", TextView.class);
    target.tvZjtj = Utils.findRequiredViewAsType(source, R.id.tv_zjtj, "field 'tvZjtj'", TextView.class);
    target.tvMonthZjtj = Utils.findRequiredViewAsType(source, R.id.tv_month_zjtj, "field 'tvMonthZjtj'", TextView.class);
    target.tvCps2 = Utils.findRequiredViewAsType(source, R.id.tv_cps2, "field 'tvCps2'", TextView.class);
    target.tvCps3 = Utils.findRequiredViewAsType(source, R.id.tv_cps3, "field 'tvCps3'", TextView.class);
    target.tvCps4 = Utils.findRequiredViewAsType(source, R.id.tv_cps4, "field 'tvCps4'", TextView.class);
    target.tvParkingFeeRate = Utils.findRequiredViewAsType(source, R.id.tv_parking_fee_rate, "field 'tvParkingFeeRate'", TextView.class);
    target.tvyljsh = Utils.findRequiredViewAsType(source, R.id.tv_yljsh, "field 'tvyljsh'", TextView.class);
    target.tvyljccsh = Utils.findRequiredViewAsType(source, R.id.tv_yljccsh, "field 'tvyljccsh'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mRelativeLayoutY1 = Utils.findRequiredViewAsType(source, R.id.relative_y1, "field 'mRelativeLayoutY1'", RelativeLayout.class);
    target.mRelativeLayoutY2 = Utils.findRequiredViewAsType(source, R.id.relative_y2, "field 'mRelativeLayoutY2'", RelativeLayout.class);
    target.mRelativeLayoutY3 = Utils.findRequiredViewAsType(source, R.id.relative_y3, "field 'mRelativeLayoutY3'", RelativeLayout.class);
    target.mTextViewYLJCZTJ = Utils.findRequiredViewAsType(source, R.id.tv_yljcctj, "field 'mTextViewYLJCZTJ'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataStatisticsXxtxActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.tvTccltj = null;
    target.tvRwcz = null;
    target.tvLwcz = null;
    target.tvSfcz = null;
    target.tvZjcl = null;
    target.tvZjddsl = null;
    target.tvSftj = null;
    target.tvYsje = null;
    target.tvHjzf = null;
    target.tvAppZfje = null;
    target.tvWxZfje = null;
    target.tvQrcodeZfje = null;
    target.tvOtherZfje = null;
    target.tvTodayPaymentRate = null;
    target.tvZjtj = null;
    target.tvMonthZjtj = null;
    target.tvCps2 = null;
    target.tvCps3 = null;
    target.tvCps4 = null;
    target.tvParkingFeeRate = null;
    target.tvyljsh = null;
    target.tvyljccsh = null;
    target.multipleStatusView = null;
    target.mRelativeLayoutY1 = null;
    target.mRelativeLayoutY2 = null;
    target.mRelativeLayoutY3 = null;
    target.mTextViewYLJCZTJ = null;

    // Removing the listener drops the anonymous class that captured target, so the view no longer
    // keeps the activity reachable.
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
  }
}
