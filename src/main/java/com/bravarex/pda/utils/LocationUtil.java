/*
 * Keeps the device's latest position as a "latitude,longitude" string in a singleton that is made
 * on first use. startLoction fills the string at once from each enabled provider's last known fix.
 * It then asks every provider for one fresh fix, and those fixes arrive later through
 * locationListener and overwrite the string. So getLatLong returns whichever fix came last.
 * Without the location permission the requests are abandoned and the string keeps its previous
 * value.
 */
package com.bravarex.pda.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * The device's position from the enabled location providers.
 */
public class LocationUtil {

    private static LocationUtil instance;
    private String latLong = "";

    /**
     * Made on the first call and then kept for the process, so every caller shares the same
     * latLong.
     */
    public static LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    /**
     * Takes the last known position and asks each enabled provider for a fresh one (needs the
     * location permission).
     */
    public void startLoction(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            // getProviders(true) lists only enabled providers, so with all of them off nothing is
            // set or requested.
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    setLocation(last);
                }
                // One update per provider, so the listener does not stay registered after it
                // fires. The main looper makes the callback run on the UI thread whether or not
                // the caller's thread has a looper.
                locationManager.requestSingleUpdate(provider, locationListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * "latitude,longitude" (纬度,经度), "" until a position is known.
     */
    public String getLatLong() {
        return latLong;
    }

    private void setLocation(Location location) {
        // For example, 31.23 and 121.47 give "31.23,121.47", with full double precision and no
        // rounding.
        latLong = location.getLatitude() + "," + location.getLongitude();
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            setLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
}
