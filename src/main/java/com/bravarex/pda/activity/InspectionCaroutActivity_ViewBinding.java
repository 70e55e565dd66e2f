/*
 * Binds InspectionCaroutActivity's photo, plate, color and time views and its car-out button. It
 * attaches debounced click listeners that call onViewClicked to two of them, the time label and
 * the button. unbind nulls the five fields, removes both listeners, and throws if it is called
 * again.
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

public class InspectionCaroutActivity_ViewBinding implements Unbinder {
  private InspectionCaroutActivity target;

  /**
   * Stored so unbind can detach the time label's listener; the next field does the same for the
   * button.
   */
  private View view2131231430;

  private View view2131230800;

  public InspectionCaroutActivity_ViewBinding(InspectionCaroutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectionCaroutActivity_ViewBinding(final InspectionCaroutActivity target, View source) {
    this.target = target;

    View view;
    target.ivPlatephoto = Utils.findRequiredViewAsType(source, R.id.iv_platephoto, "field 'ivPlatephoto'", ImageView.class);
    target.tvHphm = Utils.findRequiredViewAsType(source, R.id.tv_hphm, "field 'tvHphm'", TextView.class);
    target.tvCpys = Utils.findRequiredViewAsType(source, R.id.tv_cpys, "field 'tvCpys'", TextView.class);
    // The time label gets a click listener too, but onViewClicked only handles
    // btn_inspection_carout, so taps on the label have no effect.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131231430 = view;
    // The debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_inspection_carout, "field 'btnInspectionCarout' and method 'onViewClicked'");
    target.btnInspectionCarout = Utils.castView(view, R.id.btn_inspection_carout, "field 'btnInspectionCarout'", Button.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InspectionCaroutActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlatephoto = null;
    target.tvHphm = null;
    target.tvCpys = null;
    target.tvTime = null;
    target.btnInspectionCarout = null;

    // Removing the listeners drops the references the handlers hold from the views back to target.
    view2131231430.setOnClickListener(null);
    view2131231430 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
  }
}
