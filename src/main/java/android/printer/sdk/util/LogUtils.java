/*
 * Thin wrappers that forward info, debug and error messages to android.util.Log with the given
 * tag.
 */
package android.printer.sdk.util;

import android.util.Log;

/**
 * 打印 SDK 日志。
 */
public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
