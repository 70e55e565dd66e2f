/*
 * Connects CarInModifyCarInfoActivity's view fields to the views found under a source view, and
 * routes clicks on eight of those views to the activity's single onViewClicked handler. The
 * constructor looks up each view by id, casts it to the field's declared type and assigns it. It
 * also keeps every clickable view in a private field. unbind later nulls each assigned activity
 * field and detaches those listeners. Every lookup is required, so the layout must already hold
 * each id before construction, and unbind may succeed only once per binding.
 */
package com.bravarex.pda.activity;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.RwqkRadioGroup;

/**
 * Holds the bound activity and one reference per clickable view, so unbind can remove each
 * listener without searching the view tree again.
 */
public class CarInModifyCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses its null value to detect a
   * repeated call.
   */
  private CarInModifyCarInfoActivity target;

  /**
   * This field and the seven like it below hold the views that get click listeners; only unbind
   * reads them afterwards.
   */
  private View view2131230997;

  private View view2131230994;

  private View view2131230790;

  private View view2131230992;

  private View view2131231059;

  private View view2131231060;

  private View view2131231065;

  private View view2131231064;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups throw.
   */
  public CarInModifyCarInfoActivity_ViewBinding(CarInModifyCarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The search root is passed explicitly; target is final because each anonymous listener below
   * captures it.
   */
  public CarInModifyCarInfoActivity_ViewBinding(final CarInModifyCarInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    view2131230997 = view;
    // DebouncingOnClickListener ignores clicks that follow too soon after one it accepted. Each
    // accepted click passes its view to onViewClicked, which tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a handler go through findRequiredViewAsType, which finds and casts in one step
    // and keeps no local reference.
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
    target.tvCllx = Utils.findRequiredViewAsType(source, R.id.tv_cllx, "field 'tvCllx'", TextView.class);
    // The eight plate input boxes are bound one at a time and get no click listener here.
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
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.textLeft = Utils.findRequiredViewAsType(source, R.id.text_left, "field 'textLeft'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    // rwqkMyRg is cast to the custom RwqkRadioGroup.
    target.rwqkMyRg = Utils.findRequiredViewAsType(source, R.id.rwqk_my_rg, "field 'rwqkMyRg'", RwqkRadioGroup.class);
    // zwqkMyRg is looked up under zyqk_my_rg and cast to a plain LinearLayout.
    target.zwqkMyRg = Utils.findRequiredViewAsType(source, R.id.zyqk_my_rg, "field 'zwqkMyRg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_carport_left, "field 'llCarportLeft' and method 'onViewClicked'");
    target.llCarportLeft = Utils.castView(view, R.id.ll_carport_left, "field 'llCarportLeft'", LinearLayout.class);
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_carport_right, "field 'llCarportRight' and method 'onViewClicked'");
    target.llCarportRight = Utils.castView(view, R.id.ll_carport_right, "field 'llCarportRight'", LinearLayout.class);
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.currentCwbh = Utils.findRequiredViewAsType(source, R.id.current_cwbh, "field 'currentCwbh'", TextView.class);
    // ll_selectcpys and ll_selectcllx only get listeners and no activity field receives them, so
    // the stored reference is the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.ll_selectcpys, "method 'onViewClicked'");
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectcllx, "method 'onViewClicked'");
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before anything else makes any later unbind
    // throw IllegalStateException at once.
    CarInModifyCarInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views, so they can be released
    // even if the activity object stays reachable.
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
    target.btnCarIn = null;
    target.keyboardView = null;
    target.ivBig = null;
    target.tvCpys = null;
    target.rlLeft = null;
    target.rlRight = null;
    target.textLeft = null;
    target.textRight = null;
    target.rwqkMyRg = null;
    target.zwqkMyRg = null;
    target.llCarportLeft = null;
    target.llCarportRight = null;
    target.currentCwbh = null;

    // Each listener is set to null before its reference is dropped, so the views stop holding the
    // anonymous listeners that capture target.
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
  }
}
