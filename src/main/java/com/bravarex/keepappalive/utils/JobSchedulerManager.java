/*
 * Lazily holds one JobScheduler system service, and reports whether the device API level is below
 * Lollipop, where JobScheduler does not exist.
 */
package com.bravarex.keepappalive.utils;

import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

/**
 * Access to the system JobScheduler (Lollipop and later).
 */
public class JobSchedulerManager {

    private static JobSchedulerManager mJobManager;
    private JobScheduler mJobScheduler;

    private JobSchedulerManager(Context context) {
        // The service is fetched once, from the context passed on the first call.
        mJobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public static JobSchedulerManager getJobSchedulerInstance(Context context) {
        // Lazy singleton without synchronization. Later calls ignore their context and return the
        // first instance.
        if (mJobManager == null) {
            mJobManager = new JobSchedulerManager(context);
        }
        return mJobManager;
    }

    /**
     * True below API 21; JobScheduler is unavailable there, so callers should check this first.
     */
    public static boolean isBelowLOLLIPOP() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}
