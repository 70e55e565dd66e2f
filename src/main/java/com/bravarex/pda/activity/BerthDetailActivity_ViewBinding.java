/*
 * Binds thirty-seven view fields of BerthDetailActivity to views in its layout, and thirteen of
 * them also get a click listener that forwards to the single onViewClicked handler. The
 * constructor does every lookup in one pass, and any missing id or wrong view type throws there,
 * so the layout must hold every listed id before binding. Each clickable view is also kept in a
 * private field so unbind can strip its listener. unbind nulls the activity's fields first and the
 * listeners after, and throws if called twice.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;

public class BerthDetailActivity_ViewBinding implements Unbinder {
  private BerthDetailActivity target;

  /**
   * One field per clickable view, thirteen in all, each holding the View found for a binding that
   * has a listener; only unbind reads them.
   */
  private View view2131230997;
  private View view2131231406;
  private View view2131230931;
  private View view2131231482;
  private View view2131230819;
  private View view2131230791;
  private View view2131230792;
  private View view2131231214;
  private View view2131231492;
  private View view2131230800;
  private View view2131230810;
  private View view2131230803;
  private View view2131230804;

  /**
   * Delegates with the window's decor view as the search root, so setContentView must have run
   * first or the first lookup throws.
   */
  public BerthDetailActivity_ViewBinding(BerthDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The view local is reused for every clickable binding in a fixed sequence: find it, cast it
   * into the target field, keep it in the matching private field, then attach a listener.
   */
  public BerthDetailActivity_ViewBinding(final BerthDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used here instead of findRequiredViewAsType because the untyped View is
    // needed both for the cast and for setting the listener.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    view2131230997 = view;
    // DebouncingOnClickListener drops any click that arrives before its posted re-enable has run,
    // and that flag is shared by all such listeners, so two controls tapped in the same instant
    // produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and casts in one call and
    // keeps no separate View, since there is no listener to remove later.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvRwsjHour = Utils.findRequiredViewAsType(source, R.id.tv_rwsj_hour, "field 'tvRwsjHour'", TextView.class);
    target.tvRwsjYear = Utils.findRequiredViewAsType(source, R.id.tv_rwsj_year, "field 'tvRwsjYear'", TextView.class);
    target.tvTcsc = Utils.findRequiredViewAsType(source, R.id.tv_tcsc, "field 'tvTcsc'", TextView.class);
    target.tvLwsjHour = Utils.findRequiredViewAsType(source, R.id.tv_lwsj_hour, "field 'tvLwsjHour'", TextView.class);
    target.tvLwsjYear = Utils.findRequiredViewAsType(source, R.id.tv_lwsj_year, "field 'tvLwsjYear'", TextView.class);
    target.tvYushouTcfy = Utils.findRequiredViewAsType(source, R.id.tv_yushou_tcfy, "field 'tvYushouTcfy'", TextView.class);
    target.tvDqfy = Utils.findRequiredViewAsType(source, R.id.tv_dqfy, "field 'tvDqfy'", TextView.class);
    target.tvCwbh = Utils.findRequiredViewAsType(source, R.id.tv_cwbh, "field 'tvCwbh'", TextView.class);
    target.tvSjly = Utils.findRequiredViewAsType(source, R.id.tv_sjly, "field 'tvSjly'", TextView.class);
    // tvRwtp is a TextView, yet it is clickable and its click reaches the same onViewClicked as
    // the buttons.
    view = Utils.findRequiredView(source, R.id.tv_rwtp, "field 'tvRwtp' and method 'onViewClicked'");
    target.tvRwtp = Utils.castView(view, R.id.tv_rwtp, "field 'tvRwtp'", TextView.class);
    view2131231406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCpys = Utils.findRequiredViewAsType(source, R.id.iv_cpys, "field 'ivCpys'", ImageView.class);
    target.tvHphm = Utils.findRequiredViewAsType(source, R.id.tv_hphm, "field 'tvHphm'", TextView.class);
    // The row container is bound as RelativeLayout and given its own listener; a different layout
    // type at that id makes castView throw.
    view = Utils.findRequiredView(source, R.id.hphm_cpys_rl, "field 'hphmCpysRl' and method 'onViewClicked'");
    target.hphmCpysRl = Utils.castView(view, R.id.hphm_cpys_rl, "field 'hphmCpysRl'", RelativeLayout.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCllx = Utils.findRequiredViewAsType(source, R.id.tv_cllx, "field 'tvCllx'", TextView.class);
    target.tvWjfsl = Utils.findRequiredViewAsType(source, R.id.tv_wjfsl, "field 'tvWjfsl'", TextView.class);
    target.tvQfje = Utils.findRequiredViewAsType(source, R.id.tv_qfje, "field 'tvQfje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weijiaofei_rl, "field 'weijiaofeiRl' and method 'onViewClicked'");
    target.weijiaofeiRl = Utils.castView(view, R.id.weijiaofei_rl, "field 'weijiaofeiRl'", RelativeLayout.class);
    view2131231482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description string names the field, so if btn_yushoufei is missing or not a Button the
    // exception message points at tvYushoufei.
    view = Utils.findRequiredView(source, R.id.btn_yushoufei, "field 'tvYushoufei' and method 'onViewClicked'");
    target.tvYushoufei = Utils.castView(view, R.id.btn_yushoufei, "field 'tvYushoufei'", Button.class);
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnCarout and btnCaroutHz are separate views with separate listeners, yet both end in
    // onViewClicked, which gets the clicked View to tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_carout, "field 'btnCarout' and method 'onViewClicked'");
    target.btnCarout = Utils.castView(view, R.id.btn_carout, "field 'btnCarout'", Button.class);
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_carout_hz, "field 'btnCaroutHz' and method 'onViewClicked'");
    target.btnCaroutHz = Utils.castView(view, R.id.btn_carout_hz, "field 'btnCaroutHz'", Button.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // multipleStatusView must be a MultipleStatusView or a subclass, otherwise the cast throws and
    // binding stops here.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvRwqk = Utils.findRequiredViewAsType(source, R.id.tv_rwqk, "field 'tvRwqk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rwqk_rl, "field 'rwqkRl' and method 'onViewClicked'");
    target.rwqkRl = Utils.castView(view, R.id.rwqk_rl, "field 'rwqkRl'", RelativeLayout.class);
    view2131231214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZycw = Utils.findRequiredViewAsType(source, R.id.tv_zycw, "field 'tvZycw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zycw_rl, "field 'zycwRl' and method 'onViewClicked'");
    target.zycwRl = Utils.castView(view, R.id.zycw_rl, "field 'zycwRl'", RelativeLayout.class);
    view2131231492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYushouYzf = Utils.findRequiredViewAsType(source, R.id.tv_yushou_yzf, "field 'tvYushouYzf'", TextView.class);
    target.tvYkmc = Utils.findRequiredViewAsType(source, R.id.tv_ykmc, "field 'tvYkmc'", TextView.class);
    target.tvSyts = Utils.findRequiredViewAsType(source, R.id.tv_syts, "field 'tvSyts'", TextView.class);
    target.tvBdglymc = Utils.findRequiredViewAsType(source, R.id.tv_bdglymc, "field 'tvBdglymc'", TextView.class);
    // rlYk is bound without a listener, so unlike the clickable rows it has no private View field
    // and unbind only nulls it.
    target.rlYk = Utils.findRequiredViewAsType(source, R.id.rl_yk, "field 'rlYk'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_inspection_carout, "field 'btnInspectionCarout' and method 'onViewClicked'");
    target.btnInspectionCarout = Utils.castView(view, R.id.btn_inspection_carout, "field 'btnInspectionCarout'", Button.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", Button.class);
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kslc, "field 'mButtonDisReport' and method 'onViewClicked'");
    target.mButtonDisReport = Utils.castView(view, R.id.btn_kslc, "field 'mButtonDisReport'", Button.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lc, "field 'mButtonKSLC' and method 'onViewClicked'");
    target.mButtonKSLC = Utils.castView(view, R.id.btn_lc, "field 'mButtonKSLC'", Button.class);
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLinearKSLC is the last lookup; if it fails, the thirteen listeners above are already
    // attached to their views.
    target.mLinearKSLC = Utils.findRequiredViewAsType(source, R.id.linear_kslc, "field 'mLinearKSLC'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BerthDetailActivity target = this.target;
    // Reading the field into a local first lets the method clear this.target at once and still
    // null the activity's fields; a second unbind then throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-seven target fields are nulled so the activity no longer holds its views once
    // unbound; code that reads them afterwards gets null.
    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.tvRwsjHour = null;
    target.tvRwsjYear = null;
    target.tvTcsc = null;
    target.tvLwsjHour = null;
    target.tvLwsjYear = null;
    target.tvYushouTcfy = null;
    target.tvDqfy = null;
    target.tvCwbh = null;
    target.tvSjly = null;
    target.tvRwtp = null;
    target.ivCpys = null;
    target.tvHphm = null;
    target.hphmCpysRl = null;
    target.tvCllx = null;
    target.tvWjfsl = null;
    target.tvQfje = null;
    target.weijiaofeiRl = null;
    target.tvYushoufei = null;
    target.btnCarout = null;
    target.btnCaroutHz = null;
    target.multipleStatusView = null;
    target.tvRwqk = null;
    target.rwqkRl = null;
    target.tvZycw = null;
    target.zycwRl = null;
    target.tvYushouYzf = null;
    target.tvYkmc = null;
    target.tvSyts = null;
    target.tvBdglymc = null;
    target.rlYk = null;
    target.btnInspectionCarout = null;
    target.btnPrint = null;
    target.mButtonDisReport = null;
    target.mButtonKSLC = null;
    target.mLinearKSLC = null;

    // Removing each listener drops the anonymous class that captured target, which would otherwise
    // keep the activity reachable from the view; the thirteen pairs are independent of each other.
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131231406.setOnClickListener(null);
    view2131231406 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131231482.setOnClickListener(null);
    view2131231482 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131231214.setOnClickListener(null);
    view2131231214 = null;
    view2131231492.setOnClickListener(null);
    view2131231492 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
