/*
 * Binds ModifyCarInfoActivity's view fields to views in its layout and sends clicks on seven views
 * to the activity's single onViewClicked handler. The two-argument constructor does all the work.
 * When only the activity is given, it searches the window's decor view. Each view is looked up by
 * id and cast to the field's type, and a missing or mistyped view fails at once with the
 * description string naming the binding. Every view that gets a listener is also kept in a private
 * field, so unbind can detach it later. unbind clears the activity's fields, removes those
 * listeners and drops the stored views, and a second call throws.
 */
package com.bravarex.pda.activity;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.RwqkRadioGroup;

public class ModifyCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private ModifyCarInfoActivity target;

  /**
   * These seven View fields each keep one clicked view so unbind can clear its listener. In
   * declaration order they hold the views with ids iv_common_back, iv_carinphoto, btn_save,
   * ll_carport_left, ll_selectcpys, ll_carport_right and ll_selectcllx.
   */
  private View view2131230997;

  private View view2131230994;

  private View view2131230814;

  private View view2131231059;

  private View view2131231065;

  private View view2131231060;

  private View view2131231064;

  public ModifyCarInfoActivity_ViewBinding(ModifyCarInfoActivity target) {
    // Searches the activity's whole window, so any view in the content layout can be found; the
    // activity must have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyCarInfoActivity_ViewBinding(final ModifyCarInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    // Kept apart from the activity's field because unbind nulls that field before it detaches the
    // listeners.
    view2131230997 = view;
    // Every listener here forwards to the same onViewClicked, which must tell the views apart by
    // id. The debouncing base class drops clicks that arrive before an earlier click has been
    // released back on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A view with no click binding is only looked up and cast, and gets no stored View field here.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_carinphoto, "field 'ivCarinphoto' and method 'onViewClicked'");
    target.ivCarinphoto = Utils.castView(view, R.id.iv_carinphoto, "field 'ivCarinphoto'", ImageView.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSelectCpys = Utils.findRequiredViewAsType(source, R.id.iv_select_cpys, "field 'ivSelectCpys'", ImageView.class);
    target.tvCllx = Utils.findRequiredViewAsType(source, R.id.tv_cllx, "field 'tvCllx'", TextView.class);
    // The eight licence input boxes are bound one field per box, each found by its own id.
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
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    target.tvCpys = Utils.findRequiredViewAsType(source, R.id.tv_cpys, "field 'tvCpys'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.textLeft = Utils.findRequiredViewAsType(source, R.id.text_left, "field 'textLeft'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    // RwqkRadioGroup is bound like any other view; only the expected type passed to the cast
    // differs.
    target.rwqkMyRg = Utils.findRequiredViewAsType(source, R.id.rwqk_my_rg, "field 'rwqkMyRg'", RwqkRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_carport_left, "field 'llCarportLeft' and method 'onViewClicked'");
    target.llCarportLeft = Utils.castView(view, R.id.ll_carport_left, "field 'llCarportLeft'", LinearLayout.class);
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectcpys, "field 'llSelectcpys' and method 'onViewClicked'");
    target.llSelectcpys = Utils.castView(view, R.id.ll_selectcpys, "field 'llSelectcpys'", LinearLayout.class);
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.currentCwbh = Utils.findRequiredViewAsType(source, R.id.current_cwbh, "field 'currentCwbh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_carport_right, "field 'llCarportRight' and method 'onViewClicked'");
    target.llCarportRight = Utils.castView(view, R.id.ll_carport_right, "field 'llCarportRight'", LinearLayout.class);
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbZhengchang = Utils.findRequiredViewAsType(source, R.id.rb_zhengchang, "field 'rbZhengchang'", RadioButton.class);
    target.rbCewei = Utils.findRequiredViewAsType(source, R.id.rb_cewei, "field 'rbCewei'", RadioButton.class);
    target.rbXiewei = Utils.findRequiredViewAsType(source, R.id.rb_xiewei, "field 'rbXiewei'", RadioButton.class);
    target.rbKuawei = Utils.findRequiredViewAsType(source, R.id.rb_kuawei, "field 'rbKuawei'", RadioButton.class);
    target.rbNixiang = Utils.findRequiredViewAsType(source, R.id.rb_nixiang, "field 'rbNixiang'", RadioButton.class);
    // This row has a click handler but no field on the activity, so only the listener is set, and
    // the stored view is the sole reference unbind can use to remove it.
    view = Utils.findRequiredView(source, R.id.ll_selectcllx, "method 'onViewClicked'");
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyCarInfoActivity target = this.target;
    // Guards against a second unbind; target is cleared on the next line, so any later call
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, activity code running after unbind sees null instead of views
    // from the torn-down layout.
    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.ivCarinphoto = null;
    target.ivSelectCpys = null;
    target.tvCllx = null;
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
    target.rlLeft = null;
    target.rlRight = null;
    target.textLeft = null;
    target.textRight = null;
    target.rwqkMyRg = null;
    target.llCarportLeft = null;
    target.llSelectcpys = null;
    target.currentCwbh = null;
    target.llCarportRight = null;
    target.rbZhengchang = null;
    target.rbCewei = null;
    target.rbXiewei = null;
    target.rbKuawei = null;
    target.rbNixiang = null;

    // Each listener captured the activity as target, so removing the listeners stops these views
    // from reaching the activity after unbind.
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
  }
}
