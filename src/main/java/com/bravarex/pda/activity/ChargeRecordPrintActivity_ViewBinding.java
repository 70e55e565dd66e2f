/*
 * Binds the views in ChargeRecordPrintActivity's layout to the activity's fields, and routes
 * clicks on the back icon and the print button to its single onViewClicked handler. Each required
 * view is looked up under the given root, and a missing view or one of the wrong type throws, so
 * binding must happen after the content view is set. unbind reverses every field assignment and
 * listener.
 */
package com.bravarex.pda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;

public class ChargeRecordPrintActivity_ViewBinding implements Unbinder {
  private ChargeRecordPrintActivity target;

  private View ivCommonBackView;
  private View btnPrintView;

  @UiThread
  public ChargeRecordPrintActivity_ViewBinding(ChargeRecordPrintActivity target) {
    // Uses the window's decor view as the root so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeRecordPrintActivity_ViewBinding(final ChargeRecordPrintActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    // The raw view is kept so that unbind can detach its listener. The debouncing listener filters
    // rapid repeat clicks before forwarding to onViewClicked, which then applies its own
    // AntiShakeUtil check.
    ivCommonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvHphm = Utils.findRequiredViewAsType(source, R.id.tv_hphm, "field 'tvHphm'", TextView.class);
    target.tvJfzje = Utils.findRequiredViewAsType(source, R.id.tv_jfzje, "field 'tvJfzje'", TextView.class);
    target.tvJfdjs = Utils.findRequiredViewAsType(source, R.id.tv_jfdjs, "field 'tvJfdjs'", TextView.class);
    target.tvJybh = Utils.findRequiredViewAsType(source, R.id.tv_jybh, "field 'tvJybh'", TextView.class);
    target.tvJfsj = Utils.findRequiredViewAsType(source, R.id.tv_jfsj, "field 'tvJfsj'", TextView.class);
    target.tvSfybh = Utils.findRequiredViewAsType(source, R.id.tv_sfybh, "field 'tvSfybh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", Button.class);
    // Same pattern as the back icon; both clicks share onViewClicked, which tells them apart by
    // view id.
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivWxQrCode = Utils.findRequiredViewAsType(source, R.id.iv_wx_qr_code, "field 'ivWxQrCode'", ImageView.class);
    target.mTextViewTips = Utils.findRequiredViewAsType(source, R.id.textview_tips, "field 'mTextViewTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeRecordPrintActivity target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.multipleStatusView = null;
    target.tvHphm = null;
    target.tvJfzje = null;
    target.tvJfdjs = null;
    target.tvJybh = null;
    target.tvJfsj = null;
    target.tvSfybh = null;
    target.btnPrint = null;
    target.ivLogo = null;
    target.ivWxQrCode = null;
    target.mTextViewTips = null;

    // Listeners are removed as well as the fields nulled, because each anonymous listener holds
    // the activity through the captured target.
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
  }
}
