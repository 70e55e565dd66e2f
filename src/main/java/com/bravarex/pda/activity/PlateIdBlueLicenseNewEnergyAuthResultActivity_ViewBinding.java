/*
 * Connects PlateIdBlueLicenseNewEnergyAuthResultActivity to its layout. The constructor looks up
 * six views by id, stores them in the activity's annotated fields, and gives the three buttons
 * listeners that forward clicks to onViewClicked. The required lookups throw when a view is
 * missing or has the wrong type. unbind reverses all of this, clearing the fields and listeners so
 * the binding no longer references the activity's views.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;

public class PlateIdBlueLicenseNewEnergyAuthResultActivity_ViewBinding implements Unbinder {
  private PlateIdBlueLicenseNewEnergyAuthResultActivity target;

  private View rephotographClickView;
  private View modifyCarinfoClickView;
  private View carinClickView;

  public PlateIdBlueLicenseNewEnergyAuthResultActivity_ViewBinding(
      PlateIdBlueLicenseNewEnergyAuthResultActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PlateIdBlueLicenseNewEnergyAuthResultActivity_ViewBinding(
      final PlateIdBlueLicenseNewEnergyAuthResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivPlatePhoto = Utils.findRequiredViewAsType(source, R.id.iv_plate_photo, "field 'ivPlatePhoto'", ImageView.class);
    target.tvHphm = Utils.findRequiredViewAsType(source, R.id.tv_hphm, "field 'tvHphm'", TextView.class);
    target.tvCpys = Utils.findRequiredViewAsType(source, R.id.tv_cpys, "field 'tvCpys'", TextView.class);
    // The raw view is also kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_rephotograph, "field 'btnRephotograph' and method 'onViewClicked'");
    target.btnRephotograph = Utils.castView(view, R.id.btn_rephotograph, "field 'btnRephotograph'", Button.class);
    rephotographClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // on top of the activity's own 2000 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_carinfo, "field 'btnModifyCarinfo' and method 'onViewClicked'");
    target.btnModifyCarinfo = Utils.castView(view, R.id.btn_modify_carinfo, "field 'btnModifyCarinfo'", Button.class);
    modifyCarinfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_carin, "field 'btnCarin' and method 'onViewClicked'");
    target.btnCarin = Utils.castView(view, R.id.btn_carin, "field 'btnCarin'", Button.class);
    carinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlateIdBlueLicenseNewEnergyAuthResultActivity target = this.target;
    // A second call throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlatePhoto = null;
    target.tvHphm = null;
    target.tvCpys = null;
    target.btnRephotograph = null;
    target.btnModifyCarinfo = null;
    target.btnCarin = null;

    rephotographClickView.setOnClickListener(null);
    rephotographClickView = null;
    modifyCarinfoClickView.setOnClickListener(null);
    modifyCarinfoClickView = null;
    carinClickView.setOnClickListener(null);
    carinClickView = null;
  }
}
