// Replaces the com.hualong.framework library for this project: the version and device id of the app.
package com.hualong.framework;

/**
 * What the app tells the server about itself: its version name and a device id.
 */
public class AppInfo {

	private final String version;
	private final String deviceId;

	AppInfo(String version, String deviceId) {
		this.version = version;
		this.deviceId = deviceId;
	}

	public String getVersion() {
		return version;
	}

	public String getDeviceId() {
		return deviceId;
	}
}
