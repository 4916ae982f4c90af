// Replaces the com.hualong.framework library for this project: the app's one preference store.
package com.hualong.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Every key lives in the default SharedPreferences of the application. Only String, int and
 * boolean values are offered, so that a bare null argument means a String.
 */
public class PreferenceUtils {

	private PreferenceUtils() {
	}

	@SuppressWarnings("deprecation")
	private static SharedPreferences store(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	}

	/** The stored text, or "" when the key holds none. */
	public static String getString(Context context, String key) {
		return store(context).getString(key, "");
	}

	/** A null value removes the key. */
	public static void putString(Context context, String key, String value) {
		store(context).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return store(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		store(context).edit().putBoolean(key, value).commit();
	}

	/** The stored number, or 0 when the key holds none. */
	public static int getInt(Context context, String key) {
		return store(context).getInt(key, 0);
	}

	public static void putInt(Context context, String key, int value) {
		store(context).edit().putInt(key, value).commit();
	}
}
