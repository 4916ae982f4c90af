// Stands in for com.baidu.mapapi.MKLocationManager of the Baidu map SDK, which can't be had.
// It relays the fixes of the system's android.location.LocationManager.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * While its BMapManager is started, hands every registered listener, on the main looper, the
 * newest last known fix of the system's GPS and network providers (when the listener is
 * registered and when the manager starts) and each later fix that the system reports.
 */
public class MKLocationManager {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<LocationListener> listeners = new ArrayList<LocationListener>();
    private boolean started;

    /** Relays the system's fixes while started. */
    private final android.location.LocationListener systemListener =
            new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    deliver(location, new ArrayList<LocationListener>(listeners));
                }
            };

    MKLocationManager(Context context) {
        this.context = context;
    }

    /**
     * Switches on one of the SDK's own location engines. The stand-in has none of its own: it
     * always reads the system's GPS and network providers.
     */
    public boolean enableProvider(int provider) {
        return true;
    }

    public void requestLocationUpdates(LocationListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (started) {
            deliverLastKnown(listener);
        }
    }

    public void removeUpdates(LocationListener listener) {
        listeners.remove(listener);
    }

    void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager system = systemManager();
        for (String provider : PROVIDERS) {
            try {
                system.requestLocationUpdates(provider, 0L, 0f, systemListener,
                        Looper.getMainLooper());
            } catch (SecurityException e) {
                // no location permission: the last known fixes below are all there is
            } catch (IllegalArgumentException e) {
                // the device has no such provider
            }
        }
        for (LocationListener listener : new ArrayList<LocationListener>(listeners)) {
            deliverLastKnown(listener);
        }
    }

    void stop() {
        if (!started) {
            return;
        }
        started = false;
        try {
            systemManager().removeUpdates(systemListener);
        } catch (SecurityException e) {
            // nothing was registered
        }
    }

    private void deliverLastKnown(LocationListener listener) {
        List<LocationListener> one = new ArrayList<LocationListener>();
        one.add(listener);
        deliver(lastKnown(), one);
    }

    /** Posts the fix to the listeners that are still registered while started when it runs. */
    private void deliver(final Location location, final List<LocationListener> targets) {
        if (location == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (LocationListener listener : targets) {
                    if (started && listeners.contains(listener)) {
                        listener.onLocationChanged(location);
                    }
                }
            }
        });
    }

    /** The newest last known fix of the providers, or null. */
    private Location lastKnown() {
        LocationManager system = systemManager();
        Location best = null;
        for (String provider : PROVIDERS) {
            Location fix = null;
            try {
                fix = system.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                // no location permission
            } catch (IllegalArgumentException e) {
                // the device has no such provider
            }
            if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                best = fix;
            }
        }
        return best;
    }

    private LocationManager systemManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
