// Stands in for com.baidu.mapapi.LocationListener of the Baidu map SDK, which can't be had.
package com.baidu.mapapi;

import android.location.Location;

/** Receives fixes from MKLocationManager on the main looper. */
public interface LocationListener {

    void onLocationChanged(Location location);
}
