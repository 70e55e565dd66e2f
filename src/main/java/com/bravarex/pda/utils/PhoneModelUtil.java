/*
 * Returns a fixed model name instead of reading it from the device.
 */
package com.bravarex.pda.utils;

public class PhoneModelUtil {
    public static String getPhoneModel(){
        return "Nexus 5X";
    }
}
