/*
 * Binds an inventory-task car-info activity to its layout. The constructor looks up every required
 * view from a root view and casts each into the activity's fields. It also attaches debouncing
 * click listeners to five views, all of which forward to the activity's single onViewClicked(View)
 * handler. Those five clicked views are kept in this object so that unbind() can null the
 * activity's fields, then detach and drop each listener. unbind() may run only once per binding.
 */
package com.bravarex.pda.activity;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;

public class InventoryTaskModifyCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private InventoryTaskModifyCarInfoActivity target;

  /**
   * Views that received click listeners, held here because ll_selectcpys has no field on the
   * activity, yet unbind() must still reach every listener to clear it.
   */
  private View commonBackClickView;
  private View carInPhotoClickView;
  private View saveClickView;
  private View bigClickView;
  private View selectCpysClickView;

  public InventoryTaskModifyCarInfoActivity_ViewBinding(InventoryTaskModifyCarInfoActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public InventoryTaskModifyCarInfoActivity_ViewBinding(final InventoryTaskModifyCarInfoActivity target, View source) {
    this.target = target;

    // Each findRequiredView or findRequiredViewAsType call throws an exception naming the quoted
    // field or method when the id is absent or the view has the wrong type, so a mismatched layout
    // fails at bind time rather than later as a null field.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    commonBackClickView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread re-enables it, so a fast double tap reaches onViewClicked once; p0 is the clicked
    // view, letting the one handler tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_carinphoto, "field 'ivCarinphoto' and method 'onViewClicked'");
    target.ivCarinphoto = Utils.castView(view, R.id.iv_carinphoto, "field 'ivCarinphoto'", ImageView.class);
    carInPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivSelectCpys gets a field but no listener, unlike ll_selectcpys below, which gets a listener
    // but no field.
    target.ivSelectCpys = Utils.findRequiredViewAsType(source, R.id.iv_select_cpys, "field 'ivSelectCpys'", ImageView.class);
    // The eight license input boxes are bound one by one, and each is required, so the layout must
    // contain all eight ids or binding fails.
    target.etCarLicenseInputbox1 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox1, "field 'etCarLicenseInputbox1'", EditText.class);
    target.etCarLicenseInputbox2 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox2, "field 'etCarLicenseInputbox2'", EditText.class);
    target.etCarLicenseInputbox3 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox3, "field 'etCarLicenseInputbox3'", EditText.class);
    target.etCarLicenseInputbox4 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox4, "field 'etCarLicenseInputbox4'", EditText.class);
    target.etCarLicenseInputbox5 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox5, "field 'etCarLicenseInputbox5'", EditText.class);
    target.etCarLicenseInputbox6 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox6, "field 'etCarLicenseInputbox6'", EditText.class);
    target.etCarLicenseInputbox7 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox7, "field 'etCarLicenseInputbox7'", EditText.class);
    target.etCarLicenseInputbox8 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox8, "field 'etCarLicenseInputbox8'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    target.tvCpys = Utils.findRequiredViewAsType(source, R.id.tv_cpys, "field 'tvCpys'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_big, "field 'ivBig' and method 'onViewClicked'");
    target.ivBig = Utils.castView(view, R.id.iv_big, "field 'ivBig'", ImageView.class);
    bigClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click: the description names a method and no field, so this view is
    // reachable afterwards only through selectCpysClickView.
    view = Utils.findRequiredView(source, R.id.ll_selectcpys, "method 'onViewClicked'");
    selectCpysClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InventoryTaskModifyCarInfoActivity target = this.target;
    // A second unbind() finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer holds its views after
    // unbinding.
    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.ivCarinphoto = null;
    target.ivSelectCpys = null;
    target.etCarLicenseInputbox1 = null;
    target.etCarLicenseInputbox2 = null;
    target.etCarLicenseInputbox3 = null;
    target.etCarLicenseInputbox4 = null;
    target.etCarLicenseInputbox5 = null;
    target.etCarLicenseInputbox6 = null;
    target.etCarLicenseInputbox7 = null;
    target.etCarLicenseInputbox8 = null;
    target.btnSave = null;
    target.keyboardView = null;
    target.tvCpys = null;
    target.ivBig = null;

    // Removing each listener drops the anonymous listener, which holds the activity through
    // target, before the view reference itself is released.
    commonBackClickView.setOnClickListener(null);
    commonBackClickView = null;
    carInPhotoClickView.setOnClickListener(null);
    carInPhotoClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    bigClickView.setOnClickListener(null);
    bigClickView = null;
    selectCpysClickView.setOnClickListener(null);
    selectCpysClickView = null;
  }
}
