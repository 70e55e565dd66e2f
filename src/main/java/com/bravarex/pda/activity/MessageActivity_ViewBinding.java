/*
 * Binds MessageActivity's back button, title, list, refresh layout and status view to views found
 * under a root, and fails fast if any required ID is missing. A click on the back button goes
 * through a debouncing listener to onViewClicked. unbind() clears every field and the listener,
 * and may be called only once.
 */
package com.bravarex.pda.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the bindings as already released.
   */
  private MessageActivity target;

  /**
   * Holds the back button only so unbind() can remove its listener.
   */
  private View viewSource;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Fetched untyped so the same view can be cast into the field and also given the click
    // listener.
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
    target.messageManagerRecycler = Utils.findRequiredViewAsType(source, R.id.message_recycler, "field 'messageManagerRecycler'", RecyclerView.class);
    target.refreshMessage = Utils.findRequiredViewAsType(source, R.id.refresh_message, "field 'refreshMessage'", PullRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind() fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.messageManagerRecycler = null;
    target.refreshMessage = null;
    target.multipleStatusView = null;

    // Removing the listener stops the back button from holding the activity through the anonymous
    // class.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
