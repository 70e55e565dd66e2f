/*
 * Thin subclass of SwipeRefreshLayout that can only be inflated from XML and that adds a listener
 * type named after it.
 */
package com.bravarex.pda.customview.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-down-to-refresh container of a list: pulling its child down shows the spinner and calls
 * onRefresh; setRefreshing(false) ends it.
 */
public class PullRefreshLayout extends SwipeRefreshLayout {

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Extends the base listener, so an implementation can be passed directly to
     * setOnRefreshListener.
     */
    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }
}
