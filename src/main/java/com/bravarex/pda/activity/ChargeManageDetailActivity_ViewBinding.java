/*
 * Binds the views of the charge detail screen to fields of ChargeManageDetailActivity by resource
 * id and routes clicks on the back icon, photo text, detail text and pay button to its
 * onViewClicked method. The constructor fills every field and listener in one pass, and unbind
 * later nulls them all again. The target field and the four stored click views are the state the
 * two share. unbind must follow construction and may run only once, since a second call finds
 * target already null and throws.
 */
package com.bravarex.pda.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;

public class ChargeManageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as cleared.
   */
  private ChargeManageDetailActivity target;

  /**
   * Only views that got a click listener are kept, so unbind can detach those listeners without
   * looking the views up again.
   */
  private View ivCommonBackView;
  private View tvPhotoView;
  private View tvDetailView;
  private View btnPayView;

  public ChargeManageDetailActivity_ViewBinding(ChargeManageDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeManageDetailActivity_ViewBinding(final ChargeManageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string only names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    ivCommonBackView = view;
    // The listener captures the final target, so the view holds a reference to the activity until
    // unbind clears it; the library's debouncing listener drops a click that arrives right after
    // another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds the view and casts it to TextView in one step, throwing if the view is missing or of
    // another type.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvHphm = Utils.findRequiredViewAsType(source, R.id.tv_hphm, "field 'tvHphm'", TextView.class);
    target.tvCpys = Utils.findRequiredViewAsType(source, R.id.tv_cpys, "field 'tvCpys'", TextView.class);
    target.tvCcmc = Utils.findRequiredViewAsType(source, R.id.tv_ccmc, "field 'tvCcmc'", TextView.class);
    target.tvCwbh = Utils.findRequiredViewAsType(source, R.id.tv_cwbh, "field 'tvCwbh'", TextView.class);
    target.tvDdbh = Utils.findRequiredViewAsType(source, R.id.tv_ddbh, "field 'tvDdbh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onViewClicked'");
    target.tvPhoto = Utils.castView(view, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    tvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRwsj = Utils.findRequiredViewAsType(source, R.id.tv_rwsj, "field 'tvRwsj'", TextView.class);
    target.tvLwsj = Utils.findRequiredViewAsType(source, R.id.tv_lwsj, "field 'tvLwsj'", TextView.class);
    target.tvTcsc = Utils.findRequiredViewAsType(source, R.id.tv_tcsc, "field 'tvTcsc'", TextView.class);
    target.tvReceivable = Utils.findRequiredViewAsType(source, R.id.tv_receivable, "field 'tvReceivable'", TextView.class);
    target.tvPrepaid = Utils.findRequiredViewAsType(source, R.id.tv_prepaid, "field 'tvPrepaid'", TextView.class);
    target.tvQfje = Utils.findRequiredViewAsType(source, R.id.tv_qfje, "field 'tvQfje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerPayRecord = Utils.findRequiredViewAsType(source, R.id.recycler_pay_record, "field 'recyclerPayRecord'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlZfjl = Utils.findRequiredViewAsType(source, R.id.rl_zfjl, "field 'rlZfjl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChargeManageDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target first, so any later unbind call hits the guard above.
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.tvHphm = null;
    target.tvCpys = null;
    target.tvCcmc = null;
    target.tvCwbh = null;
    target.tvDdbh = null;
    target.tvPhoto = null;
    target.tvRwsj = null;
    target.tvLwsj = null;
    target.tvTcsc = null;
    target.tvReceivable = null;
    target.tvPrepaid = null;
    target.tvQfje = null;
    target.tvDetail = null;
    target.recyclerPayRecord = null;
    target.multipleStatusView = null;
    target.btnPay = null;
    target.rlZfjl = null;

    // Removing each listener drops the view's reference to the activity held through the captured
    // target.
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
    tvPhotoView.setOnClickListener(null);
    tvPhotoView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
