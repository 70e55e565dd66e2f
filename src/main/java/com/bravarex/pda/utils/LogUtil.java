/*
 * Thin pass-throughs to android.util.Log with the same tag and level. Only i accepts any object,
 * and String.valueOf turns a null one into "null".
 */
package com.bravarex.pda.utils;

import android.util.Log;

/**
 * Log wrapper.
 */
public class LogUtil {

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
