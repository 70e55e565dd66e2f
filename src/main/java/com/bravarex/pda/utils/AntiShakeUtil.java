/*
 * Debounces clicks by storing the time of the last accepted click in a tag on the view.
 */
package com.bravarex.pda.utils;

import android.os.SystemClock;
import android.view.View;

import com.bravarex.pda.R;

/**
 * Drops repeated clicks: a click on the same view within the interval of the last accepted one is
 * invalid.
 */
public class AntiShakeUtil {

    private static final long INTERVAL = 1000;

    public static boolean isInvalidClick(View view) {
        return isInvalidClick(view, INTERVAL);
    }

    public static boolean isInvalidClick(View view, long interval) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot open or close the
        // window.
        long now = SystemClock.elapsedRealtime();
        Object last = view.getTag(R.id.tag_last_click_time);
        // Rejected clicks do not update the tag, so the window runs from the last accepted click.
        // Example: accepted at 5000 ms, a click at 5600 is rejected, and a click at 6000 is
        // accepted.
        if (last != null && now - (Long) last < interval) {
            return true;
        }
        view.setTag(R.id.tag_last_click_time, now);
        return false;
    }
}
