/*
 * Binds CashPayDialog's two button views as TextViews and routes their clicks to its onViewClicked
 * through ButterKnife's debouncing listener. unbind clears both fields and both listeners and can
 * be called only once.
 */
package com.bravarex.pda.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;

public class CashPayDialog_ViewBinding implements Unbinder {
  private CashPayDialog target;

  /**
   * Kept so that unbind can remove this view's listener after target's fields have been nulled.
   */
  private View btCancelView;

  private View btConfirmView;

  public CashPayDialog_ViewBinding(CashPayDialog target, View source) {
    this.target = target;

    View view;
    // Throws with this description if bt_cancel is missing from the layout.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", TextView.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", TextView.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CashPayDialog target = this.target;
    // A second call finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btCancel = null;
    target.btConfirm = null;

    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
