/*
 * Binds ModifyPasswordActivity's six view fields and sends clicks on the back icon and the modify
 * button to its onViewClicked. Views are looked up by id in the decor view or in a given root and
 * cast to the field types, failing at once if one is missing. The two clicked views are kept so
 * unbind can detach their listeners after it clears the fields; calling unbind twice throws.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View view2131230997;

  private View view2131231085;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; they call that captured reference,
   * not this.target, so they depend on being removed in unbind.
   */
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etReNewPwd = Utils.findRequiredViewAsType(source, R.id.et_re_new_pwd, "field 'etReNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_psd, "field 'modifyPsd' and method 'onViewClicked'");
    target.modifyPsd = Utils.castView(view, R.id.modify_psd, "field 'modifyPsd'", Button.class);
    // Stored for unbind, which still needs this view after target.modifyPsd has been nulled.
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.etLoginPwd = null;
    target.etNewPwd = null;
    target.etReNewPwd = null;
    target.modifyPsd = null;

    // Listeners are removed only after the activity's fields are cleared, using these stored
    // references.
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
  }
}
