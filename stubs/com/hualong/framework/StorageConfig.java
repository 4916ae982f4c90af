// Replaces the com.hualong.framework library for this project: folders under the app directory.
package com.hualong.framework;

public class StorageConfig {

	private StorageConfig() {
	}

	/** The folder for the user's pictures; callers create it when they need it. */
	public static String getImageDir() {
		return FrameworkConfig.getAppDirectoryPath() + "/images";
	}
}
