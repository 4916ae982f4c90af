/*
 * Exposes two native encoders whose library is loaded once, when this class is first initialized.
 */
package com.garviDor;

public class YLEncode {
	static {
		System.loadLibrary("YLEncode");
	}
	
	public static native String composePassword(String password, String userId);
	public static native String composeUri(String uri, String deviceId, String deviceInfo);
}
