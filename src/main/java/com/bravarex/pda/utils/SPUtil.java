/*
 * Each call reopens the private "config" preferences through the application context held by
 * Utils, so Utils.init must have run first. Writes use commit, which blocks until the value is
 * stored, so a read right after a save sees it. The getters return the caller's default for any
 * key that was never saved or was cleared by exit.
 */
package com.bravarex.pda.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared Preferences工具类: the session data of the logged-in attendant ("config" file), all of it
 * cleared by exit() on logout. Settings that must survive logout live in SPNoClearUtil.
 */
public class SPUtil {

    private static String CONFIG = "config";

    /**
     * Taken from the current application each time, so it always belongs to the running app.
     */
    private static SharedPreferences sp() {
        return Utils.getContext().getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
    }

    public static void saveStringData(String key, String value) {
        // commit's success flag is dropped, so a failed write goes unnoticed here.
        sp().edit().putString(key, value).commit();
    }

    public static String getStringData(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static void saveBooleanData(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
    }

    public static boolean getBooleanData(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public static void saveIntData(String key, int value) {
        sp().edit().putInt(key, value).commit();
    }

    public static int getIntData(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    /**
     * 清空所有保存的数据
     */
    public static void exit() {
        // Removes every key of the file in one commit, and afterwards the defaults passed to the
        // getters apply.
        sp().edit().clear().commit();
    }
}
