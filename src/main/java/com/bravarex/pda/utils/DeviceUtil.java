/*
 * Returns the device serial number. Build.getSerial() is tried first; on API 26+ it throws
 * SecurityException without permission, and then Build.SERIAL is used.
 */
package com.bravarex.pda.utils;

import android.os.Build;

/**
 * Device identity.
 */
public class DeviceUtil {

    /**
     * The device serial number; without the phone-state permission Build.SERIAL.
     */
    public static String getSerialNumber() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return Build.getSerial();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return Build.SERIAL;
    }
}
