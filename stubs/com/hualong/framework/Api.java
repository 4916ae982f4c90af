// Replaces the com.hualong.framework library for this project: the image cache folder.
package com.hualong.framework;

public class Api {

	private Api() {
	}

	/** The image cache folder, ending in "/" so that callers can append a sub folder. */
	public static String getImageCache() {
		return FrameworkConfig.getAppDirectoryPath() + "/cache/";
	}
}
