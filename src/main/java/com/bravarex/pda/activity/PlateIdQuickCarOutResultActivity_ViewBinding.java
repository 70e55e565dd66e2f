/*
 * Binds PlateIdQuickCarOutResultActivity to its layout. It looks up the photo image, two text
 * views and three buttons under a source view, stores them in the activity's fields, and routes
 * clicks on all three buttons to the activity's single onViewClicked, which tells them apart by
 * view id. The button views are also kept in this object so unbind can detach their listeners. The
 * constructor must run before the activity reads those fields, and unbind may run only once; after
 * it, the target's fields are null.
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

public class PlateIdQuickCarOutResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already released.
   */
  private PlateIdQuickCarOutResultActivity target;

  /**
   * Kept only so unbind can remove this button's click listener; the next two fields follow the
   * same pattern.
   */
  private View view2131230813;

  private View view2131230806;

  private View view2131230791;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public PlateIdQuickCarOutResultActivity_ViewBinding(PlateIdQuickCarOutResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlateIdQuickCarOutResultActivity_ViewBinding(final PlateIdQuickCarOutResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivPlatePhoto = Utils.findRequiredViewAsType(source, R.id.iv_plate_photo, "field 'ivPlatePhoto'", ImageView.class);
    target.tvHphm = Utils.findRequiredViewAsType(source, R.id.tv_hphm, "field 'tvHphm'", TextView.class);
    target.tvCpys = Utils.findRequiredViewAsType(source, R.id.tv_cpys, "field 'tvCpys'", TextView.class);
    // Each button is looked up as a required view and then cast, so a missing id or a wrong view
    // class fails here at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.btn_rephotograph, "field 'btnRephotograph' and method 'onViewClicked'");
    target.btnRephotograph = Utils.castView(view, R.id.btn_rephotograph, "field 'btnRephotograph'", Button.class);
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_carinfo, "field 'btnModifyCarinfo' and method 'onViewClicked'");
    target.btnModifyCarinfo = Utils.castView(view, R.id.btn_modify_carinfo, "field 'btnModifyCarinfo'", Button.class);
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_carout, "field 'btnCarout' and method 'onViewClicked'");
    target.btnCarout = Utils.castView(view, R.id.btn_carout, "field 'btnCarout'", Button.class);
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlateIdQuickCarOutResultActivity target = this.target;
    // Throwing on a second call stops unbind from touching listener views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlatePhoto = null;
    target.tvHphm = null;
    target.tvCpys = null;
    target.btnRephotograph = null;
    target.btnModifyCarinfo = null;
    target.btnCarout = null;

    // The listener is removed before the reference is dropped, so the button no longer holds the
    // anonymous listener, which holds the activity.
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
  }
}
