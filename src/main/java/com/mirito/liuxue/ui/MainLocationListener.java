/*
 * Receives location updates and stores each fix app-wide as a Baidu GeoPoint, which holds
 * coordinates as whole microdegrees.
 */
package com.mirito.liuxue.ui;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.hualong.framework.log.Logger;
import com.mirito.liuxue.MyApplication;

class MainLocationListener implements LocationListener {
    final MainActivity activity;

    MainLocationListener(MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public void onLocationChanged(Location location) {
        Logger.debug(activity.tag, "----------------onLocationChanged---------------------");
        // A null fix is ignored, so the last stored location stays in place.
        if (location != null) {
            // Convert android.location.Location to com.baidu.mapapi.GeoPoint
            int latitude = (int) (location.getLatitude() * 1e6);
            // Degrees are scaled by a million and truncated, e.g. 39.9042 becomes 39904200.
            int longitude = (int) (location.getLongitude() * 1e6);
            GeoPoint loc = new GeoPoint(latitude, longitude);
            MyApplication.setLocation(loc);
        }
    }
}
