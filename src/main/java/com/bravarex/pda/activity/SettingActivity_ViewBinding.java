/*
 * Connects SettingActivity to its layout. The constructor looks up each view by resource id,
 * stores it in the activity's fields, and gives seven of them a click listener that forwards to
 * the activity's single onViewClicked(View) handler. Those seven clickable views are also kept
 * here so that unbind() can detach their listeners later. Binding has to happen before the
 * activity uses those fields. unbind() may run only once; a second call throws.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). After that it is null, which marks the binding as released and is what
   * unbind() checks.
   */
  private SettingActivity target;

  /**
   * Only views that received a listener are kept, so unbind() can remove exactly those listeners.
   * Views bound only for display are not stored here.
   */
  private View ivCommonBackView;
  private View rlChangePsdView;
  private View rlChekVersionView;
  private View rlClearCacheView;
  private View trackPermissionSettingView;
  private View btnExitView;
  private View rlUploadFileView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window. The content view must already be set, or the required lookups fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is absent
    // from the layout. A renamed or removed id therefore fails at bind time instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the same description if the
    // layout declares another widget type.
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    ivCommonBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a fast double tap reaches onViewClicked once. All seven views share that
    // handler, which tells them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a handler are found and cast in one step. They are not kept locally, since
    // there is no listener to remove later.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_psd, "field 'rlChangePsd' and method 'onViewClicked'");
    target.rlChangePsd = Utils.castView(view, R.id.rl_change_psd, "field 'rlChangePsd'", RelativeLayout.class);
    rlChangePsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_currentVersion, "field 'tvCurrentVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ChekVersion, "field 'rlChekVersion' and method 'onViewClicked'");
    target.rlChekVersion = Utils.castView(view, R.id.rl_ChekVersion, "field 'rlChekVersion'", RelativeLayout.class);
    rlChekVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cacheSize, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'RlClearCache' and method 'onViewClicked'");
    target.RlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'RlClearCache'", RelativeLayout.class);
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.track_permission_setting, "field 'trackPermissionSetting' and method 'onViewClicked'");
    target.trackPermissionSetting = Utils.castView(view, R.id.track_permission_setting, "field 'trackPermissionSetting'", RelativeLayout.class);
    trackPermissionSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upload_file, "field 'rlUploadFile' and method 'onViewClicked'");
    target.rlUploadFile = Utils.castView(view, R.id.rl_upload_file, "field 'rlUploadFile'", RelativeLayout.class);
    rlUploadFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two SwitchButton fields and the inspection-pictures row are bound with no click
    // listener; none is attached to them here.
    target.sbInspectionPictures = Utils.findRequiredViewAsType(source, R.id.sb_inspection_pictures, "field 'sbInspectionPictures'", SwitchButton.class);
    target.rlInspection_pictures = Utils.findRequiredViewAsType(source, R.id.rl_inspection_pictures, "field 'rlInspection_pictures'", RelativeLayout.class);
    target.sbQuickCarOut = Utils.findRequiredViewAsType(source, R.id.sb_quick_carout, "field 'sbQuickCarOut'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // this.target is cleared right after this check, so a second unbind() fails fast with this
    // exception instead of running the clears twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means code that runs after unbinding cannot reach the old
    // views; such access now hits null.
    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.rlChangePsd = null;
    target.tvCurrentVersion = null;
    target.rlChekVersion = null;
    target.tvCacheSize = null;
    target.RlClearCache = null;
    target.trackPermissionSetting = null;
    target.btnExit = null;
    target.rlUploadFile = null;
    target.sbInspectionPictures = null;
    target.rlInspection_pictures = null;
    target.sbQuickCarOut = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity. Clearing the local field afterwards means this object keeps no views either.
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
    rlChangePsdView.setOnClickListener(null);
    rlChangePsdView = null;
    rlChekVersionView.setOnClickListener(null);
    rlChekVersionView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    trackPermissionSettingView.setOnClickListener(null);
    trackPermissionSettingView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    rlUploadFileView.setOnClickListener(null);
    rlUploadFileView = null;
  }
}
