/*
 * Binds PlateIdIllegalParkingResultActivity's three display views and three buttons from a source
 * view, failing if a required id is absent. Each button's click goes through ButterKnife's
 * DebouncingOnClickListener to onViewClicked, which adds its own AntiShakeUtil check. unbind nulls
 * the fields and removes the listeners, and may run only once.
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

public class PlateIdIllegalParkingResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the guard there uses that null to reject a second call.
   */
  private PlateIdIllegalParkingResultActivity target;

  /**
   * The button views are kept so that unbind can detach their listeners.
   */
  private View viewRephotograph;

  private View viewModifyCarinfo;

  private View viewCarin;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be set
   * before this runs.
   */
  public PlateIdIllegalParkingResultActivity_ViewBinding(PlateIdIllegalParkingResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlateIdIllegalParkingResultActivity_ViewBinding(final PlateIdIllegalParkingResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivPlatePhoto = Utils.findRequiredViewAsType(source, R.id.iv_plate_photo, "field 'ivPlatePhoto'", ImageView.class);
    target.tvHphm = Utils.findRequiredViewAsType(source, R.id.tv_hphm, "field 'tvHphm'", TextView.class);
    target.tvCpys = Utils.findRequiredViewAsType(source, R.id.tv_cpys, "field 'tvCpys'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_rephotograph, "field 'btnRephotograph' and method 'onViewClicked'");
    target.btnRephotograph = Utils.castView(view, R.id.btn_rephotograph, "field 'btnRephotograph'", Button.class);
    viewRephotograph = view;
    // Every button gets the same forwarding listener; onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_carinfo, "field 'btnModifyCarinfo' and method 'onViewClicked'");
    target.btnModifyCarinfo = Utils.castView(view, R.id.btn_modify_carinfo, "field 'btnModifyCarinfo'", Button.class);
    viewModifyCarinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_carin, "field 'btnCarin' and method 'onViewClicked'");
    target.btnCarin = Utils.castView(view, R.id.btn_carin, "field 'btnCarin'", Button.class);
    viewCarin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PlateIdIllegalParkingResultActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlatePhoto = null;
    target.tvHphm = null;
    target.tvCpys = null;
    target.btnRephotograph = null;
    target.btnModifyCarinfo = null;
    target.btnCarin = null;

    viewRephotograph.setOnClickListener(null);
    viewRephotograph = null;
    viewModifyCarinfo.setOnClickListener(null);
    viewModifyCarinfo = null;
    viewCarin.setOnClickListener(null);
    viewCarin = null;
  }
}
