/*
 * Connects DataStatisticsActivity to its layout. The constructor looks up each view by id in the
 * given root, assigns it to the matching activity field, and routes the back arrow's click to
 * onViewClicked. unbind undoes this by nulling every field and removing the click listener, and it
 * may be called only once.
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

public class DataStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private DataStatisticsActivity target;

    /**
     * Kept separately so unbind can still remove its listener after target's ivCommonBack field
     * has been cleared.
     */
    private View ivCommonBackView;

    public DataStatisticsActivity_ViewBinding(DataStatisticsActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public DataStatisticsActivity_ViewBinding(final DataStatisticsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the described field and method if the id is
        // not found, so a layout without this view fails here rather than at first use; castView
        // then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onViewClicked'");
        target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
        ivCommonBackView = view;
        // DebouncingOnClickListener filters repeated clicks before onViewClicked, which applies
        // AntiShakeUtil as a second filter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Each remaining view is required and cast to its field's type, so a missing id or a wrong
        // type throws during construction.
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.tvTccltj = Utils.findRequiredViewAsType(source, R.id.tv_tccltj, "field 'tvTccltj'", TextView.class);
        target.tvRwcz = Utils.findRequiredViewAsType(source, R.id.tv_rwcz, "field 'tvRwcz'", TextView.class);
        target.tvLwcz = Utils.findRequiredViewAsType(source, R.id.tv_lwcz, "field 'tvLwcz'", TextView.class);
        target.tvSfcz = Utils.findRequiredViewAsType(source, R.id.tv_sfcz, "field 'tvSfcz'", TextView.class);
        target.tvXgcz = Utils.findRequiredViewAsType(source, R.id.tv_xgcz, "field 'tvXgcz'", TextView.class);
        target.rlXgcz = Utils.findRequiredViewAsType(source, R.id.rl_xgcz, "field 'rlXgcz'", RelativeLayout.class);
        target.tvSftj = Utils.findRequiredViewAsType(source, R.id.tv_sftj, "field 'tvSftj'", TextView.class);
        target.recyclerPayinfo = Utils.findRequiredViewAsType(source, R.id.recycler_payinfo, "field 'recyclerPayinfo'", RecyclerView.class);
        target.tvZjtj = Utils.findRequiredViewAsType(source, R.id.tv_zjtj, "field 'tvZjtj'", TextView.class);
        target.tvZjcl = Utils.findRequiredViewAsType(source, R.id.tv_zjcl, "field 'tvZjcl'", TextView.class);
        target.tvZjddsl = Utils.findRequiredViewAsType(source, R.id.tv_zjddsl, "field 'tvZjddsl'", TextView.class);
        target.mTvPrintNum = Utils.findRequiredViewAsType(source, R.id.tv_print_num, "field 'mTvPrintNum'", TextView.class);
        target.mTvPrintTime = Utils.findRequiredViewAsType(source, R.id.tv_print_time, "field 'mTvPrintTime'", TextView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.btn_print, "field 'mButton'", Button.class);
    }

    @Override
    public void unbind() {
        DataStatisticsActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCommonBack = null;
        target.tvCommonTitle = null;
        target.tvTccltj = null;
        target.tvRwcz = null;
        target.tvLwcz = null;
        target.tvSfcz = null;
        target.tvXgcz = null;
        target.rlXgcz = null;
        target.tvSftj = null;
        target.recyclerPayinfo = null;
        target.tvZjtj = null;
        target.tvZjcl = null;
        target.tvZjddsl = null;
        target.mTvPrintNum = null;
        target.mTvPrintTime = null;
        target.multipleStatusView = null;
        target.mButton = null;

        // Removing the listener drops the anonymous listener, which holds its own reference to
        // target.
        ivCommonBackView.setOnClickListener(null);
        ivCommonBackView = null;
    }
}
