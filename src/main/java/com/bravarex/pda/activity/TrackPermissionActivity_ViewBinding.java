/*
 * Connects TrackPermissionActivity to its layout. The back icon, the title text and two text rows
 * are looked up by id and stored in the activity, and the three clickable ones forward their
 * clicks to the activity's onViewClicked(View). unbind() reverses this once, clearing the fields
 * and listeners; calling it again throws.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;

public class TrackPermissionActivity_ViewBinding implements Unbinder {
  private TrackPermissionActivity target;

  /**
   * Kept only so unbind() can detach the three listeners. The title view has no listener and is
   * not stored.
   */
  private View ivCommonBackView;
  private View tvSettingBatteryView;
  private View tvSettingBackgroundView;

  public TrackPermissionActivity_ViewBinding(TrackPermissionActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TrackPermissionActivity_ViewBinding(final TrackPermissionActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here with the quoted description instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    ivCommonBackView = view;
    // Debounced, so rapid repeated taps reach onViewClicked once. All three views share that
    // handler and are told apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_battery, "field 'tvSettingBattery' and method 'onViewClicked'");
    target.tvSettingBattery = Utils.castView(view, R.id.tv_setting_battery, "field 'tvSettingBattery'", TextView.class);
    tvSettingBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_background, "field 'tvSettingBackground' and method 'onViewClicked'");
    target.tvSettingBackground = Utils.castView(view, R.id.tv_setting_background, "field 'tvSettingBackground'", TextView.class);
    tvSettingBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TrackPermissionActivity target = this.target;
    // this.target is cleared right after this check, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.tvSettingBattery = null;
    target.tvSettingBackground = null;

    // Detaching the listeners releases the hold that each view has on the activity through its
    // anonymous listener.
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
    tvSettingBatteryView.setOnClickListener(null);
    tvSettingBatteryView = null;
    tvSettingBackgroundView.setOnClickListener(null);
    tvSettingBackgroundView = null;
  }
}
