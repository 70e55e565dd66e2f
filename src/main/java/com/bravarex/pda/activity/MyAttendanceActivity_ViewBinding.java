/*
 * Binds MyAttendanceActivity's views: the title bar, a RecyclerView, a PullRefreshLayout, sign-in
 * and sign-out buttons, and a MultipleStatusView. Clicks on the back icon and both buttons go to
 * one onViewClicked. The constructor finds each view by id and casts it, failing immediately when
 * a view is absent or has the wrong type. The three clicked views are kept in fields so unbind can
 * detach their listeners after it nulls the activity's seven view fields; a second unbind throws.
 */
package com.bravarex.pda.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.refresh.PullRefreshLayout;

public class MyAttendanceActivity_ViewBinding implements Unbinder {
  private MyAttendanceActivity target;

  private View view2131230997;

  private View view2131230815;

  private View view2131230816;

  public MyAttendanceActivity_ViewBinding(MyAttendanceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyAttendanceActivity_ViewBinding(final MyAttendanceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.attendanceRecycler = Utils.findRequiredViewAsType(source, R.id.attendance_recycler, "field 'attendanceRecycler'", RecyclerView.class);
    // Binding only checks that the view found under this id is a PullRefreshLayout; a different
    // type makes the cast fail here.
    target.refreshAttendance = Utils.findRequiredViewAsType(source, R.id.refresh_attendance, "field 'refreshAttendance'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn' and method 'onViewClicked'");
    target.btnSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'btnSignIn'", Button.class);
    view2131230815 = view;
    // Sign-in and sign-out share onViewClicked with the back icon, so that method must branch on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'btnSignOut' and method 'onViewClicked'");
    target.btnSignOut = Utils.castView(view, R.id.btn_sign_out, "field 'btnSignOut'", Button.class);
    view2131230816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    MyAttendanceActivity target = this.target;
    // target doubles as the bound flag: it stays non-null until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.attendanceRecycler = null;
    target.refreshAttendance = null;
    target.btnSignIn = null;
    target.btnSignOut = null;
    target.multipleStatusView = null;

    // Listener removal uses the stored views, since the button fields on the activity were just
    // set to null.
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
  }
}
