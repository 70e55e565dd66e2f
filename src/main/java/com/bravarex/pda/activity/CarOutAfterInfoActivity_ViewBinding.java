/*
 * Connects the widgets of the car-out payment screen to fields of a CarOutAfterInfoActivity and
 * routes its clicks there, then undoes all of it in unbind. The constructor looks up each required
 * view by resource id under a root view, casts it to the field's type and stores it on the
 * activity. The back icon, the weijiaofei row and the pay button are also kept in this object's
 * own fields so their listeners can be removed later. All three forward to the same
 * target.onViewClicked, which must tell them apart by the view passed in. unbind may run only once
 * per binding.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;

public class CarOutAfterInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check there relies on this to reject a second unbind.
   */
  private CarOutAfterInfoActivity target;

  /**
   * Kept only so unbind can detach the listener set below.
   */
  private View view2131230997;

  private View view2131231482;

  private View view2131230784;

  public CarOutAfterInfoActivity_ViewBinding(CarOutAfterInfoActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CarOutAfterInfoActivity_ViewBinding(final CarOutAfterInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming this field and method if the id is absent under
    // source, so a layout change surfaces at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    view2131230997 = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from triggering
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looks up and casts in one call; a view of the wrong class fails here with the quoted field
    // name.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvRwsjHour = Utils.findRequiredViewAsType(source, R.id.tv_rwsj_hour, "field 'tvRwsjHour'", TextView.class);
    target.tvRwsjYear = Utils.findRequiredViewAsType(source, R.id.tv_rwsj_year, "field 'tvRwsjYear'", TextView.class);
    target.tvTcsc = Utils.findRequiredViewAsType(source, R.id.tv_tcsc, "field 'tvTcsc'", TextView.class);
    target.tvLwsjHour = Utils.findRequiredViewAsType(source, R.id.tv_lwsj_hour, "field 'tvLwsjHour'", TextView.class);
    target.tvLwsjYear = Utils.findRequiredViewAsType(source, R.id.tv_lwsj_year, "field 'tvLwsjYear'", TextView.class);
    target.tvCcmc = Utils.findRequiredViewAsType(source, R.id.tv_ccmc, "field 'tvCcmc'", TextView.class);
    target.tvBwbh = Utils.findRequiredViewAsType(source, R.id.tv_bwbh, "field 'tvBwbh'", TextView.class);
    target.tvYingshoufy = Utils.findRequiredViewAsType(source, R.id.tv_yingshoufy, "field 'tvYingshoufy'", TextView.class);
    target.tvTcfy = Utils.findRequiredViewAsType(source, R.id.tv_tcfy, "field 'tvTcfy'", TextView.class);
    target.tvYsfy = Utils.findRequiredViewAsType(source, R.id.tv_ysfy, "field 'tvYsfy'", TextView.class);
    target.tvWjfsl = Utils.findRequiredViewAsType(source, R.id.tv_wjfsl, "field 'tvWjfsl'", TextView.class);
    target.tvQfje = Utils.findRequiredViewAsType(source, R.id.tv_qfje, "field 'tvQfje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weijiaofei_rl, "field 'weijiaofeiRl' and method 'onViewClicked'");
    target.weijiaofeiRl = Utils.castView(view, R.id.weijiaofei_rl, "field 'weijiaofeiRl'", RelativeLayout.class);
    view2131231482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYshj = Utils.findRequiredViewAsType(source, R.id.tv_yshj, "field 'tvYshj'", TextView.class);
    // Pay button shares onViewClicked with the back icon and the weijiaofei row.
    view = Utils.findRequiredView(source, R.id.btn_Pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_Pay, "field 'btnPay'", Button.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.cbMergePay = Utils.findRequiredViewAsType(source, R.id.cb_merge_pay, "field 'cbMergePay'", CheckBox.class);
    target.tvYzf = Utils.findRequiredViewAsType(source, R.id.tv_yzf, "field 'tvYzf'", TextView.class);
    target.tvDqys = Utils.findRequiredViewAsType(source, R.id.tv_dqys, "field 'tvDqys'", TextView.class);
  }

  @Override
  public void unbind() {
    CarOutAfterInfoActivity target = this.target;
    // Failing loudly here keeps a double unbind from passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not read any bound field, since each is now null.
    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.tvRwsjHour = null;
    target.tvRwsjYear = null;
    target.tvTcsc = null;
    target.tvLwsjHour = null;
    target.tvLwsjYear = null;
    target.tvCcmc = null;
    target.tvBwbh = null;
    target.tvYingshoufy = null;
    target.tvTcfy = null;
    target.tvYsfy = null;
    target.tvWjfsl = null;
    target.tvQfje = null;
    target.weijiaofeiRl = null;
    target.tvYshj = null;
    target.btnPay = null;
    target.multipleStatusView = null;
    target.cbMergePay = null;
    target.tvYzf = null;
    target.tvDqys = null;

    // Clearing listeners drops the anonymous callbacks, which hold a reference to the activity.
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131231482.setOnClickListener(null);
    view2131231482 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}
