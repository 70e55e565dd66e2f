/*
 * A static holder that init sets once. It stores the application context rather than the one
 * passed in, so no Activity is kept alive, and getContext returns null until init has run.
 */
package com.bravarex.pda.utils;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public class Utils {

    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    /**
     * The application (BaseApp) given to init.
     */
    public static Context getContext() {
        return context;
    }
}
