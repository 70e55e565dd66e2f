/*
 * Binds PlateIdCarOutResultActivity's photo view and its two buttons in the Butter Knife way. Both
 * buttons forward debounced clicks to the activity's onViewClicked, which tells them apart by id.
 * unbind clears the fields and listeners, and calling it a second time throws.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;

public class PlateIdCarOutResultActivity_ViewBinding implements Unbinder {
  private PlateIdCarOutResultActivity target;

  private View cancelRepClickView;

  private View usePicClickView;

  public PlateIdCarOutResultActivity_ViewBinding(PlateIdCarOutResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlateIdCarOutResultActivity_ViewBinding(final PlateIdCarOutResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivPlatePhoto = Utils.findRequiredViewAsType(source, R.id.iv_plate_photo, "field 'ivPlatePhoto'", ImageView.class);
    // The retake and use-picture views are required, so a layout without either id fails at
    // binding time instead of leaving a null button.
    view = Utils.findRequiredView(source, R.id.btn_cancel_rep, "field 'tvCancelRep' and method 'onViewClicked'");
    target.tvCancelRep = Utils.castView(view, R.id.btn_cancel_rep, "field 'tvCancelRep'", Button.class);
    // This reference lets unbind remove the listener after the activity's field has been nulled.
    cancelRepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_pic, "field 'tvUsePic' and method 'onViewClicked'");
    target.tvUsePic = Utils.castView(view, R.id.btn_use_pic, "field 'tvUsePic'", Button.class);
    usePicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlateIdCarOutResultActivity target = this.target;
    // Clearing target first turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlatePhoto = null;
    target.tvCancelRep = null;
    target.tvUsePic = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    cancelRepClickView.setOnClickListener(null);
    cancelRepClickView = null;
    usePicClickView.setOnClickListener(null);
    usePicClickView = null;
  }
}
