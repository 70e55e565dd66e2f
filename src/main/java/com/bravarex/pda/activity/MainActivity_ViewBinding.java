/*
 * Binds MainActivity's view fields to views found by ID under a root view, using Butter Knife's
 * required lookups, which throw if an ID is missing or has the wrong type. Clicks on the message
 * icon and the option icon go to target.onViewClicked through debouncing listeners. The
 * constructor does all the binding. unbind() nulls every field and detaches both listeners, and it
 * may run only once per binding.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.DragFloatActionButton;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null value means the bindings are already cleared and a second
   * unbind() throws.
   */
  private MainActivity target;

  /**
   * Kept only so unbind() can detach the click listener from the message icon.
   */
  private View viewSource;

  /**
   * Kept only so unbind() can detach the click listener from the option icon.
   */
  private View viewSource1;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayoutMain = Utils.findRequiredViewAsType(source, R.id.frame_layout_main, "field 'frameLayoutMain'", FrameLayout.class);
    target.rbBorthManage = Utils.findRequiredViewAsType(source, R.id.rb_borth_manage, "field 'rbBorthManage'", RadioButton.class);
    target.rbChargeManage = Utils.findRequiredViewAsType(source, R.id.rb_charge_manage, "field 'rbChargeManage'", RadioButton.class);
    target.rbCarOutNotice = Utils.findRequiredViewAsType(source, R.id.rb_car_out_notice, "field 'rbCarOutNotice'", RadioButton.class);
    target.rgBottomBar = Utils.findRequiredViewAsType(source, R.id.rg_bottom_bar, "field 'rgBottomBar'", RadioGroup.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    // The view is fetched untyped first because it is needed twice: cast into the field, and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    viewSource = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before they reach
    // onViewClicked, so one tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'ivOption' and method 'onViewClicked'");
    target.ivOption = Utils.castView(view, R.id.iv_option, "field 'ivOption'", ImageView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quickCarOut = Utils.findRequiredViewAsType(source, R.id.quick_car_out, "field 'quickCarOut'", DragFloatActionButton.class);
    target.inspectionPictures = Utils .findRequiredViewAsType(source, R.id.inspection_pictures, "field 'inspectionPictures'", DragFloatActionButton.class);
    target.ivMessageNum = Utils.findRequiredViewAsType(source, R.id.iv_message_num, "field 'ivMessageNum'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is read into a local and the field is cleared first, so the fields below are
    // nulled on the instance that was bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayoutMain = null;
    target.rbBorthManage = null;
    target.rbChargeManage = null;
    target.rbCarOutNotice = null;
    target.rgBottomBar = null;
    target.rbMine = null;
    target.tvTitleText = null;
    target.ivMessage = null;
    target.ivOption = null;
    target.quickCarOut = null;
    target.inspectionPictures = null;
    target.ivMessageNum = null;

    // The listeners are removed because each anonymous listener holds the activity, and would keep
    // it reachable through the views.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
