// Replaces the com.hualong.framework library for this project: the app directory and debug switch.
package com.hualong.framework;

import android.os.Environment;

import java.io.File;

public class FrameworkConfig {

	private static String appDirectory = "app";
	private static boolean debugMode = true;

	private FrameworkConfig() {
	}

	/** The name of the app's folder in the root of external storage. */
	public static void setAppDirectory(String name) {
		appDirectory = name;
	}

	/** Whether Logger.debug writes anything. */
	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static boolean isDebugMode() {
		return debugMode;
	}

	/** The absolute path of the app's folder on external storage, without a trailing "/". */
	static String getAppDirectoryPath() {
		return new File(Environment.getExternalStorageDirectory(), appDirectory).getAbsolutePath();
	}
}
