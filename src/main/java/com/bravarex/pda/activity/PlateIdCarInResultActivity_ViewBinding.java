/*
 * Connects PlateIdCarInResultActivity to its layout in the Butter Knife way. The constructor finds
 * each required view under a root view, stores it in the activity's package-visible fields, and
 * routes clicks on the three buttons and the back image to the activity's single onViewClicked.
 * unbind reverses this by clearing the fields and detaching the listeners. Each instance supports
 * one binding and one unbind; a second unbind throws.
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

public class PlateIdCarInResultActivity_ViewBinding implements Unbinder {
  private PlateIdCarInResultActivity target;

  private View rephotographClickView;

  private View modifyCarinfoClickView;

  private View carinClickView;

  private View backClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the required lookups fail.
   */
  public PlateIdCarInResultActivity_ViewBinding(PlateIdCarInResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlateIdCarInResultActivity_ViewBinding(final PlateIdCarInResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when the id is missing or the view has another type,
    // so a layout that lacks any of these ids fails here rather than leaving a null field.
    target.ivPlatePhoto = Utils.findRequiredViewAsType(source, R.id.iv_plate_photo, "field 'ivPlatePhoto'", ImageView.class);
    target.tvHphm = Utils.findRequiredViewAsType(source, R.id.tv_hphm, "field 'tvHphm'", TextView.class);
    target.tvCpys = Utils.findRequiredViewAsType(source, R.id.tv_cpys, "field 'tvCpys'", TextView.class);
    target.tvCllx = Utils.findRequiredViewAsType(source, R.id.tv_cllx, "field 'tvCllx'", TextView.class);
    target.tvRwqk = Utils.findRequiredViewAsType(source, R.id.tv_rwqk, "field 'tvRwqk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_rephotograph, "field 'btnRephotograph' and method 'onViewClicked'");
    target.btnRephotograph = Utils.castView(view, R.id.btn_rephotograph, "field 'btnRephotograph'", Button.class);
    // Keeping the clicked view in a field lets unbind detach its listener after the activity's own
    // button field has been cleared.
    rephotographClickView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding them, and all
    // four views share the one handler, which tells them apart by view id.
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
    view = Utils.findRequiredView(source, R.id.ic_back_imagv, "field 'mImageViewBack' and method 'onViewClicked'");
    target.mImageViewBack = Utils.castView(view, R.id.ic_back_imagv, "field 'mImageViewBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlateIdCarInResultActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with this exception instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlatePhoto = null;
    target.tvHphm = null;
    target.tvCpys = null;
    target.tvCllx = null;
    target.tvRwqk = null;
    target.btnRephotograph = null;
    target.btnModifyCarinfo = null;
    target.btnCarin = null;
    target.mImageViewBack = null;

    // Detaching the listeners drops the anonymous classes, which hold the activity through the
    // captured final target.
    rephotographClickView.setOnClickListener(null);
    rephotographClickView = null;
    modifyCarinfoClickView.setOnClickListener(null);
    modifyCarinfoClickView = null;
    carinClickView.setOnClickListener(null);
    carinClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
