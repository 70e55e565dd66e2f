/*
 * Connects the result screen's layout to the activity's fields and sends the three button clicks
 * to onViewClicked, using Butterknife's Unbinder contract. The constructor looks up each required
 * view, casts it and stores it on the target. It keeps the three clickable views in its own fields
 * so unbind can detach their listeners. unbind clears every bound field and listener and can run
 * only once.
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

public class PlateIdInspectionResultActivity_ViewBinding implements Unbinder {
  private PlateIdInspectionResultActivity target;

  private View view2131230813;

  private View view2131230806;

  private View view2131230790;

  /**
   * Uses the window's decor view as the root that all views are looked up from.
   */
  public PlateIdInspectionResultActivity_ViewBinding(PlateIdInspectionResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlateIdInspectionResultActivity_ViewBinding(final PlateIdInspectionResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if a view is absent or of the wrong type, rather
    // than leaving a null field.
    target.ivPlatePhoto = Utils.findRequiredViewAsType(source, R.id.iv_plate_photo, "field 'ivPlatePhoto'", ImageView.class);
    target.tvHphm = Utils.findRequiredViewAsType(source, R.id.tv_hphm, "field 'tvHphm'", TextView.class);
    target.tvCpys = Utils.findRequiredViewAsType(source, R.id.tv_cpys, "field 'tvCpys'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_rephotograph, "field 'btnRephotograph' and method 'onViewClicked'");
    target.btnRephotograph = Utils.castView(view, R.id.btn_rephotograph, "field 'btnRephotograph'", Button.class);
    view2131230813 = view;
    // Each button uses Butterknife's debouncing listener on top of the activity's own click check,
    // and all three call the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_carinfo, "field 'btnModifyCarinfo' and method 'onViewClicked'");
    target.btnModifyCarinfo = Utils.castView(view, R.id.btn_modify_carinfo, "field 'btnModifyCarinfo'", Button.class);
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_carin, "field 'btnCarin' and method 'onViewClicked'");
    target.btnCarin = Utils.castView(view, R.id.btn_carin, "field 'btnCarin'", Button.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCwbh = Utils.findRequiredViewAsType(source, R.id.tv_cwbh, "field 'tvCwbh'", TextView.class);
    target.tvCcmc = Utils.findRequiredViewAsType(source, R.id.tv_ccmc, "field 'tvCcmc'", TextView.class);
  }

  @Override
  public void unbind() {
    PlateIdInspectionResultActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlatePhoto = null;
    target.tvHphm = null;
    target.tvCpys = null;
    target.btnRephotograph = null;
    target.btnModifyCarinfo = null;
    target.btnCarin = null;
    target.tvCwbh = null;
    target.tvCcmc = null;

    // Listeners are removed through the retained view references, because the target's button
    // fields were nulled just above.
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
