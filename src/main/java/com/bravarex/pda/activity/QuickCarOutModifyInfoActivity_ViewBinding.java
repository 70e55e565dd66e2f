/*
 * Connects QuickCarOutModifyInfoActivity to its layout. The constructor looks up each view by id,
 * casts it into the activity's package-visible fields and routes the clickable views through
 * debouncing listeners to one handler. unbind reverses this by nulling the activity fields and
 * detaching the listeners, and it may run only once per binding object.
 */
package com.bravarex.pda.activity;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;

/**
 * Binds the quick car-out plate editor's views and sends clicks on the car-out button, the photo,
 * the enlarged photo, the colour row and the back icon to onViewClicked.
 */
public class QuickCarOutModifyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how a second unbind is detected.
   */
  private QuickCarOutModifyInfoActivity target;

  /**
   * Each clicked view is also kept here, not only in the activity field, so unbind can still
   * remove its listener after the activity fields are nulled.
   */
  private View btnCarOutView;

  private View ivCarOutPhotoView;

  private View ivBigView;

  private View llSelectcpysView;

  private View ivCommonBackView;

  public QuickCarOutModifyInfoActivity_ViewBinding(QuickCarOutModifyInfoActivity target) {
    // Uses the window's decor view as the search root, so every id must be inside this activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public QuickCarOutModifyInfoActivity_ViewBinding(final QuickCarOutModifyInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the field when an id is missing or the
    // view has another type. A layout change therefore fails at bind time rather than later with a
    // null field.
    target.etCarLicenseInputbox1 = Utils.findRequiredViewAsType(source, R.id.et_car_licenseInputbox_1, "field 'etCarLicenseInputbox1'", EditText.class);
    target.etCarLicenseInputbox2 = Utils.findRequiredViewAsType(source, R.id.et_car_licenseInputbox_2, "field 'etCarLicenseInputbox2'", EditText.class);
    target.etCarLicenseInputbox3 = Utils.findRequiredViewAsType(source, R.id.et_car_licenseInputbox_3, "field 'etCarLicenseInputbox3'", EditText.class);
    target.etCarLicenseInputbox4 = Utils.findRequiredViewAsType(source, R.id.et_car_licenseInputbox_4, "field 'etCarLicenseInputbox4'", EditText.class);
    target.etCarLicenseInputbox5 = Utils.findRequiredViewAsType(source, R.id.et_car_licenseInputbox_5, "field 'etCarLicenseInputbox5'", EditText.class);
    target.etCarLicenseInputbox6 = Utils.findRequiredViewAsType(source, R.id.et_car_licenseInputbox_6, "field 'etCarLicenseInputbox6'", EditText.class);
    target.etCarLicenseInputbox7 = Utils.findRequiredViewAsType(source, R.id.et_car_licenseInputbox_7, "field 'etCarLicenseInputbox7'", EditText.class);
    target.etCarLicenseInputbox8 = Utils.findRequiredViewAsType(source, R.id.et_car_licenseInputbox_8, "field 'etCarLicenseInputbox8'", EditText.class);
    // The description names both the field and the method, so a missing view's error says what
    // needed it.
    view = Utils.findRequiredView(source, R.id.btn_car_out, "field 'btnCarOut' and method 'onViewClicked'");
    target.btnCarOut = Utils.castView(view, R.id.btn_car_out, "field 'btnCarOut'", Button.class);
    btnCarOutView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // runs its re-enable post, so one tap cannot reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler, such as the keyboard, need only the typed lookup.
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", KeyboardView.class);
    view = Utils.findRequiredView(source, R.id.iv_car_out_photo, "field 'ivCarOutPhoto' and method 'onViewClicked'");
    target.ivCarOutPhoto = Utils.castView(view, R.id.iv_car_out_photo, "field 'ivCarOutPhoto'", ImageView.class);
    ivCarOutPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_big, "field 'ivBig' and method 'onViewClicked'");
    target.ivBig = Utils.castView(view, R.id.iv_big, "field 'ivBig'", ImageView.class);
    ivBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCpys = Utils.findRequiredViewAsType(source, R.id.tv_cpys, "field 'tvCpys'", TextView.class);
    target.ivSelectCpys = Utils.findRequiredViewAsType(source, R.id.iv_select_cpys, "field 'ivSelectCpys'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectcpys, "field 'llSelectcpys' and method 'onViewClicked'");
    target.llSelectcpys = Utils.castView(view, R.id.ll_selectcpys, "field 'llSelectcpys'", LinearLayout.class);
    llSelectcpysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    ivCommonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickCarOutModifyInfoActivity target = this.target;
    // A second unbind fails loudly instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as released even if a later step throws.
    this.target = null;

    // Once nulled, these fields must not be used by the activity; the views can be collected when
    // the activity drops its hierarchy.
    target.etCarLicenseInputbox1 = null;
    target.etCarLicenseInputbox2 = null;
    target.etCarLicenseInputbox3 = null;
    target.etCarLicenseInputbox4 = null;
    target.etCarLicenseInputbox5 = null;
    target.etCarLicenseInputbox6 = null;
    target.etCarLicenseInputbox7 = null;
    target.etCarLicenseInputbox8 = null;
    target.btnCarOut = null;
    target.keyboardView = null;
    target.ivCarOutPhoto = null;
    target.ivBig = null;
    target.tvCpys = null;
    target.ivSelectCpys = null;
    target.llSelectcpys = null;
    target.ivCommonBack = null;
    target.tvCommonTitle = null;

    // The anonymous listeners capture the activity, so removing them from the kept views stops
    // those views holding it.
    btnCarOutView.setOnClickListener(null);
    btnCarOutView = null;
    ivCarOutPhotoView.setOnClickListener(null);
    ivCarOutPhotoView = null;
    ivBigView.setOnClickListener(null);
    ivBigView = null;
    llSelectcpysView.setOnClickListener(null);
    llSelectcpysView = null;
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
  }
}
