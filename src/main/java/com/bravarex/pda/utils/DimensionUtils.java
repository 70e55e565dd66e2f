/*
 * Converts dp to px with round-half-up and gives the screen width less a dp margin.
 */
package com.bravarex.pda.utils;

import android.content.Context;

/**
 * dp/px conversions and screen size.
 */
public class DimensionUtils {

    public static int dip2Px(Context context, int dip) {
        // Adding 0.5 before truncation rounds to the nearest pixel. Example: 9 dp at density 1.5
        // gives 13.5 + 0.5, so 14 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Screen width in px less a margin given in dp.
     */
    public static int getScreenWidth(Context context, int marginDip) {
        return context.getResources().getDisplayMetrics().widthPixels - dip2Px(context, marginDip);
    }
}
