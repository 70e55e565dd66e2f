/*
 * Connects a ClosedParkingPayActivity to its layout. It finds four required views, stores them in
 * the activity's fields, and attaches a debouncing click listener to three of them: back, delete
 * text and collect. Each of these listeners calls the activity's onViewClicked with the clicked
 * view. The amount field gets only a field reference and no listener. unbind clears the four
 * fields, then detaches and forgets each of the three listeners. A second call throws because
 * target is already null.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;

public class ClosedParkingPayActivity_ViewBinding implements Unbinder {
  private ClosedParkingPayActivity target;

  private View view2131230997;

  private View view2131230822;

  private View view2131230812;

  public ClosedParkingPayActivity_ViewBinding(ClosedParkingPayActivity target) {
    // The decor view is used as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ClosedParkingPayActivity_ViewBinding(final ClosedParkingPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    // Here the back view is cast to TextView, so the layout's iv_common_back must be a TextView or
    // a subclass, or the cast fails at bind time.
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", TextView.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_delete_text, "field 'buttonDeleteText' and method 'onViewClicked'");
    target.buttonDeleteText = Utils.castView(view, R.id.button_delete_text, "field 'buttonDeleteText'", ImageView.class);
    view2131230822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; the activity watches this field through its own TextWatcher.
    target.etAmountMoney = Utils.findRequiredViewAsType(source, R.id.et_amount_money, "field 'etAmountMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_receivables, "field 'btnReceivables' and method 'onViewClicked'");
    target.btnReceivables = Utils.castView(view, R.id.btn_receivables, "field 'btnReceivables'", TextView.class);
    view2131230812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClosedParkingPayActivity target = this.target;
    // Guard against a repeated unbind; target is nulled before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.buttonDeleteText = null;
    target.etAmountMoney = null;
    target.btnReceivables = null;

    // Each stored view has its listener removed so the anonymous listener no longer holds the
    // activity.
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
  }
}
