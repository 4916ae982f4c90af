/*
 * Application subclass that holds process-wide static state: two counters that getTotalCount adds
 * together, and a location. The location is cached in a static field and also stored in
 * preferences as E6 integers, so getLocation can rebuild it after the static value is lost.
 * checkNetwork shows a toast when no network is available. onCreate lets the base class set up
 * first, then sets the framework's app directory and turns debug mode off.
 */
package com.mirito.liuxue;

import com.baidu.mapapi.GeoPoint;
import com.hualong.framework.BaseApplication;
import com.hualong.framework.FrameworkConfig;
import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.view.ToastUtils;

public class MyApplication extends BaseApplication{

	public static void setPrimaryCount(int count) {
		primaryCount = count;
	}
	/**
	 * Passing null clears only the in-memory value and leaves the saved preferences alone, so the
	 * next getLocation call rebuilds the last non-null point.
	 */
	public static void setLocation(GeoPoint point) {
		location = point;
		if(location != null) {
			// E6 values are degrees times one million; for example, a latitude of 39.9 is stored
			// as 39900000.
			PreferenceUtils.putInt (getInstance(), "loc_lat", point.getLatitudeE6 ());
			PreferenceUtils.putInt (getInstance(), "loc_lon", point.getLongitudeE6 ());
		}
	}
	public static void setSecondaryCount(int count) {
		secondaryCount = count;
	}
	
	public static boolean checkNetwork(){
		boolean net = getInstance().isNetworkAvailable();
		if(!net){
			ToastUtils.show("网络连接错误!");
		}
		return net;
	}
	
	private static GeoPoint location = null;
	public static GeoPoint getLocation() {
		// fall back to the last saved location
		if(location == null) {
			int lat = PreferenceUtils.getInt (getInstance(), "loc_lat");
			int lon = PreferenceUtils.getInt (getInstance(), "loc_lon");
			location = new GeoPoint(lat, lon);
		}
		return location;
	}
	public static int getPrimaryCount() {
		return primaryCount;
	}
	public static int getSecondaryCount() {
		return secondaryCount;
	}
	public static int getTotalCount() {
		return secondaryCount + primaryCount;
	}

	private static int primaryCount = 0;
	private static int secondaryCount = 0;

	@Override
	public void onCreate() {
		super.onCreate(); 
		FrameworkConfig.setAppDirectory(".iCityLiuxue");
		FrameworkConfig.setDebugMode(false);
	}
}
