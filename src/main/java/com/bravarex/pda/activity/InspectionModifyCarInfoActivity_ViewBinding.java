/*
 * Connects the views of an InspectionModifyCarInfoActivity to its fields with Butter Knife's
 * `Utils`, and sends clicks on five views (back, car photo, save, big image and the colour
 * selector row) to the one `target.onViewClicked` method. The constructor does all lookups and
 * wiring in one pass. `unbind` undoes that work and may run only once. The five clickable views
 * are also kept here, so `unbind` can still reach them after the target's fields are cleared.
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

public class InspectionModifyCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by `unbind`; a null here marks the bindings as released, so a second `unbind` throws.
   */
  private InspectionModifyCarInfoActivity target;

  /**
   * Held only so `unbind` can detach their click listeners. `llSelectcpysView` has no matching
   * field on the target.
   */
  private View ivCommonBackView;
  private View ivCarinphotoView;
  private View btnSaveView;
  private View ivBigView;
  private View llSelectcpysView;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * window. The layout must already be set before this runs.
   */
  public InspectionModifyCarInfoActivity_ViewBinding(InspectionModifyCarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectionModifyCarInfoActivity_ViewBinding(final InspectionModifyCarInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming this description if the id is absent. The
    // view is cast separately because the same view also gets a listener below.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    ivCommonBackView = view;
    // All five listeners call the same `onViewClicked`, so that method must tell the sources apart
    // by the clicked view. The debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_carinphoto, "field 'ivCarinphoto' and method 'onViewClicked'");
    target.ivCarinphoto = Utils.castView(view, R.id.iv_carinphoto, "field 'ivCarinphoto'", ImageView.class);
    ivCarinphotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with `findRequiredViewAsType` are fields only; they get no listener and need
    // nothing more in `unbind`.
    target.ivSelectCpys = Utils.findRequiredViewAsType(source, R.id.iv_select_cpys, "field 'ivSelectCpys'", ImageView.class);
    // The eight licence input boxes are bound one per field, in id order 1 to 8.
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
    btnSaveView = view;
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
    ivBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row is bound for its click alone and sets no field on the target.
    view = Utils.findRequiredView(source, R.id.ll_selectcpys, "method 'onViewClicked'");
    llSelectcpysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InspectionModifyCarInfoActivity target = this.target;
    // Guards against a double release: the first call nulls `this.target`, so the second call
    // stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity stops pointing at views it no longer owns.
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

    // Removing each listener drops the anonymous listener that captures `target`, so the views no
    // longer refer to the activity.
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
    ivCarinphotoView.setOnClickListener(null);
    ivCarinphotoView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivBigView.setOnClickListener(null);
    ivBigView = null;
    llSelectcpysView.setOnClickListener(null);
    llSelectcpysView = null;
  }
}
