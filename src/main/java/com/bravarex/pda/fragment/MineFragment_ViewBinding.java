/*
 * Binds MineFragment's five view fields and makes three of them clickable rows that forward to
 * onViewClicked. The constructor keeps each clickable view in its own field so that unbind can
 * remove the listener later. unbind clears the fragment's fields, detaches those listeners and
 * forgets the target, and it may run only once.
 */
package com.bravarex.pda.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Held only so that unbind can detach the click listener; the fragment's own field is nulled
   * separately.
   */
  private View rlMyAttendanceView;

  private View rlMyWorkDataView;

  private View rlSettingView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView splits the lookup from the type check, so the same
    // View can fill the field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.rl_my_attendance, "field 'rlMyAttendance' and method 'onViewClicked'");
    target.rlMyAttendance = Utils.castView(view, R.id.rl_my_attendance, "field 'rlMyAttendance'", RelativeLayout.class);
    rlMyAttendanceView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_work_data, "field 'rlMyWorkData' and method 'onViewClicked'");
    target.rlMyWorkData = Utils.castView(view, R.id.rl_my_work_data, "field 'rlMyWorkData'", RelativeLayout.class);
    rlMyWorkDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGlybh = Utils.findRequiredViewAsType(source, R.id.tv_glybh, "field 'tvGlybh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind is rejected, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMyAttendance = null;
    target.rlMyWorkData = null;
    target.rlSetting = null;
    target.tvName = null;
    target.tvGlybh = null;

    // Removing the listeners drops their references to the fragment, so these views no longer keep
    // it reachable.
    rlMyAttendanceView.setOnClickListener(null);
    rlMyAttendanceView = null;
    rlMyWorkDataView.setOnClickListener(null);
    rlMyWorkDataView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
  }
}
