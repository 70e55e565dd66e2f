/*
 * Decides whether this app is in front. It scans the running processes for one named exactly after
 * the package whose importance is IMPORTANCE_FOREGROUND. It needs Utils.init to have run.
 */
package com.bravarex.pda.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * App state queries.
 */
public class ServiceUtil {

    /**
     * True when the app's process is the foreground one.
     */
    public static boolean isAppOnForeground() {
        Context context = Utils.getContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // The system may return null instead of a list, and that counts as not being in the
        // foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The name must match exactly, so a separate process of the app with a ":" suffix
            // never counts.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
