/*
 * Connects the activity's view fields to layout views by id and routes clicks on the back and
 * print views to onViewClicked. The constructor looks up each required view and assigns it; unbind
 * clears those fields and click listeners, and a second unbind fails.
 */
package com.bravarex.pda.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;

public class DataStatisticsPrintActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private DataStatisticsPrintActivity target;

  /**
   * The back and print views are kept here so unbind can remove their click listeners.
   */
  private View viewCommonBack;

  private View viewPrint;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public DataStatisticsPrintActivity_ViewBinding(DataStatisticsPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataStatisticsPrintActivity_ViewBinding(final DataStatisticsPrintActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the error thrown when
    // the id is not found in the layout.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    viewCommonBack = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener before reaching onViewClicked,
    // which then chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvTccltj = Utils.findRequiredViewAsType(source, R.id.tv_tccltj, "field 'tvTccltj'", TextView.class);
    target.tvRwcz = Utils.findRequiredViewAsType(source, R.id.tv_rwcz, "field 'tvRwcz'", TextView.class);
    target.tvLwcz = Utils.findRequiredViewAsType(source, R.id.tv_lwcz, "field 'tvLwcz'", TextView.class);
    target.tvSfcz = Utils.findRequiredViewAsType(source, R.id.tv_sfcz, "field 'tvSfcz'", TextView.class);
    target.tvXgcz = Utils.findRequiredViewAsType(source, R.id.tv_xgcz, "field 'tvXgcz'", TextView.class);
    target.rlXgcz = Utils.findRequiredViewAsType(source, R.id.rl_xgcz, "field 'rlXgcz'", RelativeLayout.class);
    target.tvSftj = Utils.findRequiredViewAsType(source, R.id.tv_sftj, "field 'tvSftj'", TextView.class);
    target.recyclerPayinfo = Utils.findRequiredViewAsType(source, R.id.recycler_payinfo, "field 'recyclerPayinfo'", RecyclerView.class);
    target.tvZjtj = Utils.findRequiredViewAsType(source, R.id.tv_zjtj, "field 'tvZjtj'", TextView.class);
    target.tvZjcl = Utils.findRequiredViewAsType(source, R.id.tv_zjcl, "field 'tvZjcl'", TextView.class);
    target.tvZjddsl = Utils.findRequiredViewAsType(source, R.id.tv_zjddsl, "field 'tvZjddsl'", TextView.class);
    target.mTvPrintNum = Utils.findRequiredViewAsType(source, R.id.tv_print_num, "field 'mTvPrintNum'", TextView.class);
    target.mTvPrintTime = Utils.findRequiredViewAsType(source, R.id.tv_print_time, "field 'mTvPrintTime'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'mButton' and method 'onViewClicked'");
    target.mButton = Utils.castView(view, R.id.btn_print, "field 'mButton'", Button.class);
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DataStatisticsPrintActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.tvTccltj = null;
    target.tvRwcz = null;
    target.tvLwcz = null;
    target.tvSfcz = null;
    target.tvXgcz = null;
    target.rlXgcz = null;
    target.tvSftj = null;
    target.recyclerPayinfo = null;
    target.tvZjtj = null;
    target.tvZjcl = null;
    target.tvZjddsl = null;
    target.mTvPrintNum = null;
    target.mTvPrintTime = null;
    target.multipleStatusView = null;
    target.mButton = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
  }
}
