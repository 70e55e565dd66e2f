/*
 * Thin subclass that only passes the context and orientation to the support library's
 * DividerItemDecoration. The support class draws the theme's listDivider and rejects any
 * orientation other than 0 or 1 with an IllegalArgumentException.
 */
package com.bravarex.pda.customview;

import android.content.Context;

/**
 * Divider line (the theme's listDivider) between the rows of a list, for orientation
 * LinearLayoutManager.VERTICAL (1) or HORIZONTAL (0).
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
