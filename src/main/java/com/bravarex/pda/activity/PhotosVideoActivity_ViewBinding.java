/*
 * Binds PhotosVideoActivity's back icon, title, tab layout, view pager and status view by id
 * through ButterKnife's Utils. Back-icon clicks go to onViewClicked through a debouncing listener,
 * and unbind reverses all of it.
 */
package com.bravarex.pda.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;

public class PhotosVideoActivity_ViewBinding implements Unbinder {
  private PhotosVideoActivity target;

  /**
   * Held only so unbind can remove the back icon's listener.
   */
  private View ivCommonBackView;

  public PhotosVideoActivity_ViewBinding(PhotosVideoActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PhotosVideoActivity_ViewBinding(final PhotosVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_common_back is absent, and castView then checks that it is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    ivCommonBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    // The tablayout and viewpager ids must exist with these types, or the lookup throws.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    PhotosVideoActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.multipleStatusView = null;

    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
  }
}
