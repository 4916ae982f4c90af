// Replaces the com.hualong.framework library for this project: logging onto android.util.Log.
package com.hualong.framework.log;

import android.util.Log;

import com.hualong.framework.FrameworkConfig;

public class Logger {

	private Logger() {
	}

	/** Written only in debug mode (FrameworkConfig.setDebugMode). */
	public static void debug(String tag, String msg) {
		if (FrameworkConfig.isDebugMode()) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void logDebug(String tag, String msg) {
		debug(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}

	public static void logException(String tag, String msg, Throwable tr) {
		error(tag, msg, tr);
	}
}
