/*
 * Connects ArrearsQueryDetailActivity's view fields to views in its layout, and routes clicks from
 * four of them to its onViewClicked. Views are looked up by id under a source view, which by
 * default is the window's decor view. A missing or wrongly typed view fails during construction
 * with a message naming the field. unbind undoes everything; a second call throws
 * IllegalStateException.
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

public class ArrearsQueryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, whose null check on this field is what makes a second unbind throw.
   */
  private ArrearsQueryDetailActivity target;

  /**
   * The clickable views are kept here so that unbind can clear their listeners after the target's
   * fields are nulled.
   */
  private View ivCommonBackView;
  private View tvPhotoView;
  private View tvDetailView;
  private View btnPayView;

  public ArrearsQueryDetailActivity_ViewBinding(ArrearsQueryDetailActivity target) {
    // Binds against the whole window, so the activity's layout must already be set for the lookups
    // to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public ArrearsQueryDetailActivity_ViewBinding(final ArrearsQueryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    ivCommonBackView = view;
    // ButterKnife's debouncing listener sits in front of onViewClicked, which then applies its own
    // AntiShakeUtil check, so each click passes two filters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use the single-step typed lookup, since no separate View
    // reference is needed for them.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvHphm = Utils.findRequiredViewAsType(source, R.id.tv_hphm, "field 'tvHphm'", TextView.class);
    target.tvCpys = Utils.findRequiredViewAsType(source, R.id.tv_cpys, "field 'tvCpys'", TextView.class);
    target.tvCcmc = Utils.findRequiredViewAsType(source, R.id.tv_ccmc, "field 'tvCcmc'", TextView.class);
    target.tvCwbh = Utils.findRequiredViewAsType(source, R.id.tv_cwbh, "field 'tvCwbh'", TextView.class);
    target.tvDdbh = Utils.findRequiredViewAsType(source, R.id.tv_ddbh, "field 'tvDdbh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onViewClicked'");
    target.tvPhoto = Utils.castView(view, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    tvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRwsj = Utils.findRequiredViewAsType(source, R.id.tv_rwsj, "field 'tvRwsj'", TextView.class);
    target.tvLwsj = Utils.findRequiredViewAsType(source, R.id.tv_lwsj, "field 'tvLwsj'", TextView.class);
    target.tvTcsc = Utils.findRequiredViewAsType(source, R.id.tv_tcsc, "field 'tvTcsc'", TextView.class);
    target.tvReceivable = Utils.findRequiredViewAsType(source, R.id.tv_receivable, "field 'tvReceivable'", TextView.class);
    target.tvPrepaid = Utils.findRequiredViewAsType(source, R.id.tv_prepaid, "field 'tvPrepaid'", TextView.class);
    target.tvQfje = Utils.findRequiredViewAsType(source, R.id.tv_qfje, "field 'tvQfje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerPayRecord = Utils.findRequiredViewAsType(source, R.id.recycler_pay_record, "field 'recyclerPayRecord'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlZfjl = Utils.findRequiredViewAsType(source, R.id.rl_zfjl, "field 'rlZfjl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ArrearsQueryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call fails at the guard above instead
    // of touching a half-cleared activity.
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.tvHphm = null;
    target.tvCpys = null;
    target.tvCcmc = null;
    target.tvCwbh = null;
    target.tvDdbh = null;
    target.tvPhoto = null;
    target.tvRwsj = null;
    target.tvLwsj = null;
    target.tvTcsc = null;
    target.tvReceivable = null;
    target.tvPrepaid = null;
    target.tvQfje = null;
    target.tvDetail = null;
    target.recyclerPayRecord = null;
    target.multipleStatusView = null;
    target.btnPay = null;
    target.rlZfjl = null;

    // Each anonymous listener captures the activity through target, so removing the listeners
    // stops these views from referring to it.
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
    tvPhotoView.setOnClickListener(null);
    tvPhotoView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
