/*
 * Binds the result activity to its layout: it finds the photo view and two buttons under a root
 * view, and sends clicks from both buttons to onViewClicked through debouncing listeners. unbind
 * reverses this by clearing the fields and listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;

public class PlateIdAddCarOutImageResultActivity_ViewBinding implements Unbinder {
  private PlateIdAddCarOutImageResultActivity target;

  /**
   * The bound button views are held here only so that unbind can detach their click listeners.
   */
  private View view2131230788;

  private View view2131230818;

  public PlateIdAddCarOutImageResultActivity_ViewBinding(PlateIdAddCarOutImageResultActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PlateIdAddCarOutImageResultActivity_ViewBinding(final PlateIdAddCarOutImageResultActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent, and the message names the field that failed.
    target.ivPlatePhoto = Utils.findRequiredViewAsType(source, R.id.iv_plate_photo, "field 'ivPlatePhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_rep, "field 'tvCancelRep' and method 'onViewClicked'");
    target.tvCancelRep = Utils.castView(view, R.id.btn_cancel_rep, "field 'tvCancelRep'", Button.class);
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_pic, "field 'tvUsePic' and method 'onViewClicked'");
    target.tvUsePic = Utils.castView(view, R.id.btn_use_pic, "field 'tvUsePic'", Button.class);
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlateIdAddCarOutImageResultActivity target = this.target;
    // Detects a repeated unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlatePhoto = null;
    target.tvCancelRep = null;
    target.tvUsePic = null;

    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
  }
}
