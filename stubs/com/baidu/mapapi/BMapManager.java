// Stands in for com.baidu.mapapi.BMapManager of the Baidu map SDK, which can't be had.
// The stand-in reads the device's own android.location.LocationManager; no map service is reached.
package com.baidu.mapapi;

import android.app.Application;

/** Owns the location manager and switches its updates on (start) and off (stop). */
public class BMapManager {

    private final MKLocationManager locationManager;

    public BMapManager(Application application) {
        locationManager = new MKLocationManager(application);
    }

    /** The key and listener are not needed by the device's own location service. */
    public boolean init(String key, MKGeneralListener listener) {
        return true;
    }

    public MKLocationManager getLocationManager() {
        return locationManager;
    }

    /** Starts updates: registered listeners get the last known fix and every new one. */
    public boolean start() {
        locationManager.start();
        return true;
    }

    public boolean stop() {
        locationManager.stop();
        return true;
    }
}
