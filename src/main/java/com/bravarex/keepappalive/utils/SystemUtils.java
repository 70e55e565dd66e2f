/*
 * Finds the current process's name by matching its pid against the running processes that
 * ActivityManager reports.
 */
package com.bravarex.keepappalive.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Process information.
 */
public class SystemUtils {

    /**
     * The name of this process; null if the system does not list it.
     */
    public static String getAppProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, which the check below handles.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Matches on pid because the list can hold other processes of the same app.
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
