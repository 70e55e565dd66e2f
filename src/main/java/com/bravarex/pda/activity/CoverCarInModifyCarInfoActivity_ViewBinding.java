/*
 * Connects a CoverCarInModifyCarInfoActivity to its layout. The constructor finds twenty-three
 * views, stores them in the activity's fields, and looks up two more (ll_selectcpys and
 * ll_selectcllx) only to attach click listeners. Eight views get a debouncing click listener, and
 * every one forwards the clicked view to the same onViewClicked on the activity. Each view that
 * has a listener is also kept in its own field so unbind can detach it. unbind first nulls target,
 * then clears the twenty-three activity fields, then removes all eight listeners. A second call
 * throws because target is already null.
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

public class CoverCarInModifyCarInfoActivity_ViewBinding implements Unbinder {
  private CoverCarInModifyCarInfoActivity target;

  private View view2131230997;

  private View view2131230994;

  private View view2131230992;

  private View view2131230814;

  private View view2131231059;

  private View view2131231060;

  private View view2131231065;

  private View view2131231064;

  /**
   * Uses the window's decor view as the search root, which requires the activity's content view to
   * be set first.
   */
  public CoverCarInModifyCarInfoActivity_ViewBinding(CoverCarInModifyCarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoverCarInModifyCarInfoActivity_ViewBinding(final CoverCarInModifyCarInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // from this description in the error.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    // Saved so unbind can remove this listener; the same pattern repeats for every clickable view
    // below.
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    // The car-in photo view is both stored in a field and made clickable.
    view = Utils.findRequiredView(source, R.id.iv_carinphoto, "field 'ivCarinphoto' and method 'onViewClicked'");
    target.ivCarinphoto = Utils.castView(view, R.id.iv_carinphoto, "field 'ivCarinphoto'", ImageView.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType get only a typed field reference and no listener.
    target.ivSelectCpys = Utils.findRequiredViewAsType(source, R.id.iv_select_cpys, "field 'ivSelectCpys'", ImageView.class);
    target.tvCllx = Utils.findRequiredViewAsType(source, R.id.tv_cllx, "field 'tvCllx'", TextView.class);
    // Eight license-plate input boxes are bound one by one; a missing id for any of them fails the
    // whole bind.
    target.etCarLicenseInputbox1 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox1, "field 'etCarLicenseInputbox1'", EditText.class);
    target.etCarLicenseInputbox2 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox2, "field 'etCarLicenseInputbox2'", EditText.class);
    target.etCarLicenseInputbox3 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox3, "field 'etCarLicenseInputbox3'", EditText.class);
    target.etCarLicenseInputbox4 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox4, "field 'etCarLicenseInputbox4'", EditText.class);
    target.etCarLicenseInputbox5 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox5, "field 'etCarLicenseInputbox5'", EditText.class);
    target.etCarLicenseInputbox6 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox6, "field 'etCarLicenseInputbox6'", EditText.class);
    target.etCarLicenseInputbox7 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox7, "field 'etCarLicenseInputbox7'", EditText.class);
    target.etCarLicenseInputbox8 = Utils.findRequiredViewAsType(source, R.id.et_car_license_inputbox8, "field 'etCarLicenseInputbox8'", EditText.class);
    // The keyboard view is bound here but not wired; any key handling is left to the activity.
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    // A second clickable image; its clicks reach the same onViewClicked as the photo and back
    // views.
    view = Utils.findRequiredView(source, R.id.iv_big, "field 'ivBig' and method 'onViewClicked'");
    target.ivBig = Utils.castView(view, R.id.iv_big, "field 'ivBig'", ImageView.class);
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCpys = Utils.findRequiredViewAsType(source, R.id.tv_cpys, "field 'tvCpys'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.textLeft = Utils.findRequiredViewAsType(source, R.id.text_left, "field 'textLeft'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    // Bound as the custom RwqkRadioGroup, so the layout's view must be of that type or a subclass.
    target.rwqkMyRg = Utils.findRequiredViewAsType(source, R.id.rwqk_my_rg, "field 'rwqkMyRg'", RwqkRadioGroup.class);
    // The save button is cast to Button, unlike the image and layout views above.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The left and right carport layouts are both clickable, and currentCwbh between them is a
    // plain text field.
    view = Utils.findRequiredView(source, R.id.ll_carport_left, "field 'llCarportLeft' and method 'onViewClicked'");
    target.llCarportLeft = Utils.castView(view, R.id.ll_carport_left, "field 'llCarportLeft'", LinearLayout.class);
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.currentCwbh = Utils.findRequiredViewAsType(source, R.id.current_cwbh, "field 'currentCwbh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_carport_right, "field 'llCarportRight' and method 'onViewClicked'");
    target.llCarportRight = Utils.castView(view, R.id.ll_carport_right, "field 'llCarportRight'", LinearLayout.class);
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field is set for this view; it is found only to receive clicks, so the only
    // reference to it is view2131231065.
    view = Utils.findRequiredView(source, R.id.ll_selectcpys, "method 'onViewClicked'");
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like ll_selectcpys, this view is kept only in view2131231064 for its listener.
    view = Utils.findRequiredView(source, R.id.ll_selectcllx, "method 'onViewClicked'");
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CoverCarInModifyCarInfoActivity target = this.target;
    // Throws if bindings were already cleared, so unbind is one-shot per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twenty-three fields set in the constructor are cleared; the two listener-only views
    // never had activity fields.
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
    target.keyboardView = null;
    target.ivBig = null;
    target.tvCpys = null;
    target.rlLeft = null;
    target.rlRight = null;
    target.textLeft = null;
    target.textRight = null;
    target.rwqkMyRg = null;
    target.btnSave = null;
    target.llCarportLeft = null;
    target.currentCwbh = null;
    target.llCarportRight = null;

    // Detaching each listener drops the anonymous listener's reference to the activity.
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    // The last of the eight stored views; after this the binding holds no views and no target.
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
  }
}
