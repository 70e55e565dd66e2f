/*
 * Binds seven view fields of ArrearsQueryListActivity to views in its layout and sends clicks on
 * three of them (ivCommonBack, btnPay, cbAll) to the single onViewClicked handler. All binding
 * happens once in the constructor, which throws on a missing id or wrong view type. unbind later
 * nulls every bound field and detaches the three listeners, and a second call throws.
 */
package com.bravarex.pda.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;

public class ArrearsQueryListActivity_ViewBinding implements Unbinder {
  private ArrearsQueryListActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; each is set at the
   * same moment as its matching target field.
   */
  private View view2131230997;
  private View view2131230784;
  private View view2131230826;

  public ArrearsQueryListActivity_ViewBinding(ArrearsQueryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArrearsQueryListActivity_ViewBinding(final ArrearsQueryListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    view2131230997 = view;
    // All three listeners forward to the same onViewClicked, so the View passed in is the only
    // thing that tells the handler which control was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.oweQureyRecycler = Utils.findRequiredViewAsType(source, R.id.owe_qurey_recycler, "field 'oweQureyRecycler'", RecyclerView.class);
    target.tvYshj = Utils.findRequiredViewAsType(source, R.id.tv_yshj, "field 'tvYshj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_Pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_Pay, "field 'btnPay'", Button.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbAll is cast to TextView, so the view at cb_all may be any TextView subclass; any other
    // type makes castView throw.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", TextView.class);
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQfbs = Utils.findRequiredViewAsType(source, R.id.tv_qfbs, "field 'tvQfbs'", TextView.class);
  }

  @Override
  public void unbind() {
    ArrearsQueryListActivity target = this.target;
    // Clearing this.target before anything else makes a repeated unbind fail here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.oweQureyRecycler = null;
    target.tvYshj = null;
    target.btnPay = null;
    target.cbAll = null;
    target.tvQfbs = null;

    // Listener removal uses the held View references rather than target's fields, so it still
    // works after those fields were nulled just above.
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
  }
}
