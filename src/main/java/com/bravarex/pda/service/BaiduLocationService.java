/*
 * Holds the Context it was constructed with, and has no other members.
 */
package com.bravarex.pda.service;

import android.content.Context;

/**
 * 百度地图定位: kept by the application for the screens that locate the device.
 */
public class BaiduLocationService {

    private Context context;

    public BaiduLocationService(Context context) {
        this.context = context;
    }
}
