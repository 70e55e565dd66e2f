/*
 * Returns the app's cache directory path: the external cache when external storage is mounted or
 * built in, otherwise the internal cache directory.
 */
package com.bravarex.pda.utils;

import android.os.Environment;

public class FileSaveUtil {
	public static String getCachePath() {
        // Check if media is mounted or storage is built-in, if so, try and use
        // external cache dir
        // otherwise use internal cache dir
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable() ? Utils.getContext().getExternalCacheDir()
                .getPath() : Utils.getContext().getCacheDir().getPath();
    }
}
