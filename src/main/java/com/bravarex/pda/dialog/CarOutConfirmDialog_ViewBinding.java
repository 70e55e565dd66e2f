/*
 * Binds views from a layout onto the fields of a CarOutConfirmDialog and sends clicks on its three
 * buttons to a single handler, then undoes this in unbind. The constructor looks up each required
 * view by id and casts it to TextView or Button. The three button views are also kept in private
 * fields so that unbind can later remove their listeners. unbind may run only once, because it
 * nulls target and a second call throws IllegalStateException.
 */
package com.bravarex.pda.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;

public class CarOutConfirmDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks bindings that have already
   * been cleared.
   */
  private CarOutConfirmDialog target;

  /**
   * Button views are held here apart from target's fields because unbind clears target's fields
   * and still needs these views to detach their listeners.
   */
  private View btnCloseView;

  private View btnPrintView;

  private View btnPayView;

  public CarOutConfirmDialog_ViewBinding(CarOutConfirmDialog target, View source) {
    this.target = target;

    // Each button is first found as a plain View so that the field cast and the listener both
    // apply to the same instance.
    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvGlygh = Utils.findRequiredViewAsType(source, R.id.tv_glygh, "field 'tvGlygh'", TextView.class);
    target.tvHphm = Utils.findRequiredViewAsType(source, R.id.tv_hphm, "field 'tvHphm'", TextView.class);
    target.tvCpys = Utils.findRequiredViewAsType(source, R.id.tv_cpys, "field 'tvCpys'", TextView.class);
    target.tvTcsc = Utils.findRequiredViewAsType(source, R.id.tv_tcsc, "field 'tvTcsc'", TextView.class);
    target.tvTcfy = Utils.findRequiredViewAsType(source, R.id.tv_tcfy, "field 'tvTcfy'", TextView.class);
    target.tvYffy = Utils.findRequiredViewAsType(source, R.id.tv_yffy, "field 'tvYffy'", TextView.class);
    target.tvYsfy = Utils.findRequiredViewAsType(source, R.id.tv_ysfy, "field 'tvYsfy'", TextView.class);
    target.tvDdbh = Utils.findRequiredViewAsType(source, R.id.tv_ddbh, "field 'tvDdbh'", TextView.class);
    target.tvCcmc = Utils.findRequiredViewAsType(source, R.id.tv_ccmc, "field 'tvCcmc'", TextView.class);
    target.tvCwbh = Utils.findRequiredViewAsType(source, R.id.tv_cwbh, "field 'tvCwbh'", TextView.class);
    target.tvCwzy = Utils.findRequiredViewAsType(source, R.id.tv_cwzy, "field 'tvCwzy'", TextView.class);
    target.tvRwsj = Utils.findRequiredViewAsType(source, R.id.tv_rwsj, "field 'tvRwsj'", TextView.class);
    target.tvLwsj = Utils.findRequiredViewAsType(source, R.id.tv_lwsj, "field 'tvLwsj'", TextView.class);
    // The description string goes into the exception ButterKnife throws if the id is absent from
    // the inflated layout.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    btnCloseView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three buttons call the same onViewClicked, which must tell them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", Button.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This lookup does not depend on the buttons, so its place after them has no effect on the
    // result.
    target.tvGlyys = Utils.findRequiredViewAsType(source, R.id.tv_glyys, "field 'tvGlyys'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local first so that the field can be nulled before the target's
    // fields are cleared.
    CarOutConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvGlygh = null;
    target.tvHphm = null;
    target.tvCpys = null;
    target.tvTcsc = null;
    target.tvTcfy = null;
    target.tvYffy = null;
    target.tvYsfy = null;
    target.tvDdbh = null;
    target.tvCcmc = null;
    target.tvCwbh = null;
    target.tvCwzy = null;
    target.tvRwsj = null;
    target.tvLwsj = null;
    target.btnClose = null;
    target.btnPrint = null;
    target.btnPay = null;
    target.tvGlyys = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // target.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
