/*
 * Binds CarInSelectorTcscActivity's six view fields from a source view and sends clicks on the
 * back icon and the pay button to onViewClicked. The two clickable views are kept in private
 * fields so unbind can clear their listeners after nulling the activity fields; a second unbind
 * throws IllegalStateException.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.ExpandableGridView;
import com.bravarex.pda.customview.MultipleStatusView;

public class CarInSelectorTcscActivity_ViewBinding implements Unbinder {
  private CarInSelectorTcscActivity target;

  private View view2131230997;

  private View view2131230809;

  /**
   * Searches the window's decor view, so the activity's layout must be set before this runs, since
   * every lookup here is required.
   */
  public CarInSelectorTcscActivity_ViewBinding(CarInSelectorTcscActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarInSelectorTcscActivity_ViewBinding(final CarInSelectorTcscActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.gvSelectTcsc = Utils.findRequiredViewAsType(source, R.id.gv_selectTcsc, "field 'gvSelectTcsc'", ExpandableGridView.class);
    target.tvYfje = Utils.findRequiredViewAsType(source, R.id.tv_yfje, "field 'tvYfje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131230809 = view;
    // The pay button's listener reaches onViewClicked, which checks the displayed amount before
    // offering payment methods.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    CarInSelectorTcscActivity target = this.target;
    // Nulling target before clearing the fields is what makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.gvSelectTcsc = null;
    target.tvYfje = null;
    target.btnPay = null;
    target.multipleStatusView = null;

    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
  }
}
