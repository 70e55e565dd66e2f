/*
 * Binds the SubsamplingScaleImageView with id imageView to ImageTouchActivity.imageView and
 * forwards its debounced taps to onViewClicked. unbind clears the field and the listener and may
 * be called only once.
 */
package com.bravarex.pda.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.bravarex.pda.R;

public class ImageTouchActivity_ViewBinding implements Unbinder {
  private ImageTouchActivity target;

  /**
   * Stored so unbind can detach the click listener.
   */
  private View view2131230975;

  public ImageTouchActivity_ViewBinding(ImageTouchActivity target) {
    // Searches for the view from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ImageTouchActivity_ViewBinding(final ImageTouchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", SubsamplingScaleImageView.class);
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ImageTouchActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    view2131230975.setOnClickListener(null);
    view2131230975 = null;
  }
}
