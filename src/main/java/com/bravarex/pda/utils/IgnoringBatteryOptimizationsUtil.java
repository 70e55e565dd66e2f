/*
 * Checks whether the app is exempt from Doze battery optimization and opens the system dialog to
 * ask for the exemption. Before API 23 there is no such optimization, so the check reports true
 * and the request does nothing.
 */
package com.bravarex.pda.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Battery-optimization whitelist, so the app keeps running in the background.
 */
public class IgnoringBatteryOptimizationsUtil {

    public static boolean isIgnoringBatteryOptimizations() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        Context context = Utils.getContext();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not exempt.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Asks the user to let the app ignore battery optimizations.
     */
    public static void requestIgnoreBatteryOptimizations(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The package: URI makes the dialog ask about this app. The answer is not returned, so
        // callers check isIgnoringBatteryOptimizations again afterwards.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
