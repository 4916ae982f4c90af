// Stands in for com.baidu.mapapi.GeoPoint of the Baidu map SDK, which can't be had.
package com.baidu.mapapi;

/** A point on the map in degrees times one million (E6). */
public class GeoPoint {

    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }
}
