/*
 * Wires ArrearsQueryListActivityNew's view fields to views in its layout and sends clicks on
 * ivCommonBack to its onClick, and unbind undoes both. Each lookup in the constructor throws when
 * an id is absent or the view has another type, so the layout must be in place before binding.
 * unbind may run at most once, and the bound fields are null afterwards.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;

public class ArrearsQueryListActivityNew_ViewBinding implements Unbinder {
    private ArrearsQueryListActivityNew target;

    private View view2131230997;

    /**
     * Searches from the window's decor view, so the layout must already be set on the window or
     * the first lookup throws.
     */
    public ArrearsQueryListActivityNew_ViewBinding(ArrearsQueryListActivityNew target) {
        this(target, target.getWindow().getDecorView());
    }

    public ArrearsQueryListActivityNew_ViewBinding(final ArrearsQueryListActivityNew target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onClick'");
        target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
        view2131230997 = view;
        // The listener captures the constructor's target parameter, not the field, so clearing
        // this.target alone would not release the activity; unbind removes the listener for that
        // reason.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'mExpandableListView'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        ArrearsQueryListActivityNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCommonBack = null;
        target.tvCommonTitle = null;
        target.mExpandableListView = null;

        view2131230997.setOnClickListener(null);
        view2131230997 = null;
    }
}
