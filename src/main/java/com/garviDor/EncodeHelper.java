/*
 * Wraps the two native YLEncode calls in static methods that are synchronized on
 * EncodeHelper.class, so only one password or URI encoding runs through this class at a time.
 * encodeUri also logs its three inputs and its result at debug level under one tag.
 */
package com.garviDor;

import com.hualong.framework.log.Logger;

public class EncodeHelper {

	public static synchronized String encodePassword(String pwd, String userId) {
		String encodePassword = YLEncode.composePassword(pwd, userId);
		return encodePassword;
	}
	
	public static synchronized String encodeUri(String uri, String deviceId, String deviceInfo) {
		String encodeUrl = YLEncode.composeUri(uri, deviceId, deviceInfo);
		
		Logger.debug("LibJniEncode", "URI: " + uri);
		Logger.debug("LibJniEncode", "URL: " + encodeUrl);
		Logger.debug("LibJniEncode", "DEVICE_INFO: " + deviceInfo);
		Logger.debug("LibJniEncode", "DEVICE_ID: " + deviceId);
		return encodeUrl;
	}
	
}
