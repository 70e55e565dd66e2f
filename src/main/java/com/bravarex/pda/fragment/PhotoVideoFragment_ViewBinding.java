/*
 * Assigns PhotoVideoFragment's recycler and status view from the inflated layout and nulls them on
 * unbind. Each lookup fails with the quoted field description when the id is missing or the view
 * has another type.
 */
package com.bravarex.pda.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;

public class PhotoVideoFragment_ViewBinding implements Unbinder {
  private PhotoVideoFragment target;

  @UiThread
  public PhotoVideoFragment_ViewBinding(PhotoVideoFragment target, View source) {
    this.target = target;

    target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoVideoFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPhoto = null;
    target.multipleStatusView = null;
  }
}
