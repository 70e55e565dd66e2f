/*
 * Connects ParkRecordQueryDetailActivity to its layout. The constructor looks up each annotated
 * view by id, casts it and stores it in the activity's fields. It also wires the back, photo and
 * detail views to onViewClicked through debouncing listeners. unbind reverses this by clearing the
 * fields and detaching those three listeners, and it may be called only once.
 */
package com.bravarex.pda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;
import com.bravarex.pda.customview.MultipleStatusView;

public class ParkRecordQueryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ParkRecordQueryDetailActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View ivCommonBackView;
  private View tvPhotoView;
  private View tvDetailView;

  @UiThread
  public ParkRecordQueryDetailActivity_ViewBinding(ParkRecordQueryDetailActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkRecordQueryDetailActivity_ViewBinding(final ParkRecordQueryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view fails at once with an exception naming this field and method, rather than
    // leaving a null that would crash later.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    ivCommonBackView = view;
    // Debounces clicks before handing the view to onViewClicked, which applies its own
    // AntiShakeUtil check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines lookup and cast and is used for views that need no listener.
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
      public void doClick(View v) {
        target.onViewClicked(v);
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
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerPayRecord = Utils.findRequiredViewAsType(source, R.id.recycler_pay_record, "field 'recyclerPayRecord'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rlZfjl = Utils.findRequiredViewAsType(source, R.id.rl_zfjl, "field 'rlZfjl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkRecordQueryDetailActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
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
    target.rlZfjl = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
    tvPhotoView.setOnClickListener(null);
    tvPhotoView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}
