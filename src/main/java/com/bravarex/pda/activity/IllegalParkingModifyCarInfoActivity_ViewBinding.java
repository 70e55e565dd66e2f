/*
 * Binds the views of the car-info edit screen's layout to the activity's fields and wires up click
 * handling, then undoes both on unbind. The constructor looks up each required view by id under
 * the source view and casts it to its field type. For six clickable views it also stores the view
 * and attaches a debouncing listener that forwards the tap to target.onViewClicked. unbind clears
 * the target's fields, then detaches and drops the six stored listeners; it works once per binding
 * and throws on a second call.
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
import com.bravarex.pda.customview.RwqkRadioGroup;

public class IllegalParkingModifyCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards marks the binding as already cleared.
   */
  private IllegalParkingModifyCarInfoActivity target;

  /**
   * Stored so unbind can remove this view's click listener; each of the six View fields below does
   * the same for one clickable view.
   */
  private View view2131230997;

  private View view2131230994;

  private View view2131230790;

  private View view2131230992;

  private View view2131230777;

  private View view2131231065;

  /**
   * Uses the activity window's decor view as the search root, so every bound id must exist in the
   * activity's own view hierarchy.
   */
  public IllegalParkingModifyCarInfoActivity_ViewBinding(
      IllegalParkingModifyCarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IllegalParkingModifyCarInfoActivity_ViewBinding(
      final IllegalParkingModifyCarInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is absent; the description
    // string names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    view2131230997 = view;
    // The debouncing listener collapses rapid repeated taps, and every clickable view here calls
    // the same onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_carinphoto, "field 'ivCarinphoto' and method 'onViewClicked'");
    target.ivCarinphoto = Utils.castView(view, R.id.iv_carinphoto, "field 'ivCarinphoto'", ImageView.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSelectCpys = Utils.findRequiredViewAsType(source, R.id.iv_select_cpys, "field 'ivSelectCpys'", ImageView.class);
    // The eight license input boxes are bound in order 1 to 8 and get no listeners here; any key
    // or focus handling is left to the activity.
    target.etCarLicenseInputbox1 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox1, "field 'etCarLicenseInputbox1'", EditText.class);
    target.etCarLicenseInputbox2 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox2, "field 'etCarLicenseInputbox2'", EditText.class);
    target.etCarLicenseInputbox3 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox3, "field 'etCarLicenseInputbox3'", EditText.class);
    target.etCarLicenseInputbox4 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox4, "field 'etCarLicenseInputbox4'", EditText.class);
    target.etCarLicenseInputbox5 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox5, "field 'etCarLicenseInputbox5'", EditText.class);
    target.etCarLicenseInputbox6 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox6, "field 'etCarLicenseInputbox6'", EditText.class);
    target.etCarLicenseInputbox7 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox7, "field 'etCarLicenseInputbox7'", EditText.class);
    target.etCarLicenseInputbox8 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox8, "field 'etCarLicenseInputbox8'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_carin, "field 'btnCarIn' and method 'onViewClicked'");
    target.btnCarIn = Utils.castView(view, R.id.btn_carin, "field 'btnCarIn'", Button.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    view = Utils.findRequiredView(source, R.id.iv_big, "field 'ivBig' and method 'onViewClicked'");
    target.ivBig = Utils.castView(view, R.id.iv_big, "field 'ivBig'", ImageView.class);
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCpys = Utils.findRequiredViewAsType(source, R.id.tv_cpys, "field 'tvCpys'", TextView.class);
    target.rwqkMyRg = Utils.findRequiredViewAsType(source, R.id.rwqk_my_rg, "field 'rwqkMyRg'", RwqkRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.berth_park_name, "field 'berthParkName' and method 'onViewClicked'");
    target.berthParkName = Utils.castView(view, R.id.berth_park_name, "field 'berthParkName'", TextView.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view is bound only for its click listener; the target has no field for it, so unbind
    // only has to detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_selectcpys, "method 'onViewClicked'");
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IllegalParkingModifyCarInfoActivity target = this.target;
    // Setting target to null on the first call makes any later call fail here rather than clear
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the layout is torn
    // down.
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
    target.btnCarIn = null;
    target.keyboardView = null;
    target.ivBig = null;
    target.tvCpys = null;
    target.rwqkMyRg = null;
    target.berthParkName = null;

    // Removing each listener breaks the reference that the anonymous handler holds from the view
    // back to target.
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
  }
}
