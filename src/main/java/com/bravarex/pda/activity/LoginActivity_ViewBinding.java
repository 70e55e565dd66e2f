/*
 * Binds the login screen's views, found under a given root view, into LoginActivity fields, and
 * routes clicks on the delete-account image and the login button to the activity's onViewClicked.
 * The constructor does all binding; unbind undoes it once, clearing the fields and detaching the
 * two click listeners it kept references to.
 */
package com.bravarex.pda.activity;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the delete-account view's click listener.
   */
  private View view2131230821;

  private View view2131231074;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.button_delete_account, "field 'buttonDeleteAccount' and method 'onViewClicked'");
    target.buttonDeleteAccount = Utils.castView(view, R.id.button_delete_account, "field 'buttonDeleteAccount'", ImageView.class);
    view2131230821 = view;
    // Both listeners pass the clicked view itself, so onViewClicked must tell the two buttons
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etLoginAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'etLoginAccount'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType looks up and casts in one step, failing if the view is missing or of
    // another type.
    target.rememberUserNameCb = Utils.findRequiredViewAsType(source, R.id.remember_username_cb, "field 'rememberUserNameCb'", CheckBox.class);
    target.autoLoginCb = Utils.findRequiredViewAsType(source, R.id.auto_login_cb, "field 'autoLoginCb'", CheckBox.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonDeleteAccount = null;
    target.etLoginAccount = null;
    target.etLoginPwd = null;
    target.loginBtn = null;
    target.rememberUserNameCb = null;
    target.autoLoginCb = null;
    target.keyboardView = null;
    target.tvDeviceName = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
  }
}
