/*
 * Coordinates the one-pixel activity: startActivity launches SinglePixelActivity, which registers
 * itself through setSingleActivity, and finishActivity closes it. The singleton keeps only the
 * application context and a weak reference, so the activity is not kept in memory by this class.
 */
package com.bravarex.keepappalive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bravarex.keepappalive.SinglePixelActivity;

import java.lang.ref.WeakReference;

/**
 * Opens the one-pixel activity while the screen is off (the process then counts as foreground)
 * and closes it when the screen comes on.
 */
public class ScreenManager {

    private static ScreenManager mScreenManager;
    private Context mContext;
    /**
     * Weak so a destroyed activity can still be garbage-collected; get() may return null.
     */
    private WeakReference<Activity> mActivityRef;

    public static ScreenManager getScreenManagerInstance(Context context) {
        if (mScreenManager == null) {
            mScreenManager = new ScreenManager();
        }
        // The application context replaces the stored one on every call, so passing an activity
        // here never keeps that activity alive.
        mScreenManager.mContext = context.getApplicationContext();
        return mScreenManager;
    }

    /**
     * Called by SinglePixelActivity when it is created.
     */
    public void setSingleActivity(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    public void startActivity() {
        Intent intent = new Intent(mContext, SinglePixelActivity.class);
        // NEW_TASK is required because the start comes from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void finishActivity() {
        if (mActivityRef != null) {
            Activity activity = mActivityRef.get();
            if (activity != null) {
                activity.finish();
            }
            // Cleared after finishing, so a repeated call does nothing until setSingleActivity
            // runs again.
            mActivityRef = null;
        }
    }
}
