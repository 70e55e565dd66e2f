/*
 * Binds MessageHztcActivity's back button, title, tab strip and pager to views found under a root,
 * and throws if a required ID is absent. A click on the back button goes through a debouncing
 * listener to onViewClicked. unbind() nulls the fields and detaches the listener, and cannot be
 * called twice.
 */
package com.bravarex.pda.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravarex.pda.R;

public class MessageHztcActivity_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind() has already run.
   */
  private MessageHztcActivity target;

  /**
   * Kept so unbind() can detach the back button's listener.
   */
  private View viewSource;

  public MessageHztcActivity_ViewBinding(MessageHztcActivity target) {
    // The decor view is the root, so this must run after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageHztcActivity_ViewBinding(final MessageHztcActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first because the view is both stored in a field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tbMessage = Utils.findRequiredViewAsType(source, R.id.tb_message, "field 'tbMessage'", SlidingTabLayout.class);
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageHztcActivity target = this.target;
    // A repeated unbind() is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.tbMessage = null;
    target.vpMessage = null;

    // The listener is removed so the view no longer holds the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
