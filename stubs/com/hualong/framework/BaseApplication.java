// Replaces the com.hualong.framework library for this project: the application base class.
package com.hualong.framework;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.UUID;

/**
 * Keeps the running application as a static instance so that helpers without a Context (toasts,
 * preferences, the signed URLs) can reach it.
 */
public class BaseApplication extends Application {

	private static final String ENCODE_KEY = "liuxue-campus-key";
	private static final String DEVICE_ID_KEY = "framework_device_id";

	private static BaseApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	/** True when the active network is connected. */
	@SuppressWarnings("deprecation")
	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The key that user ids are encoded with before they are sent; the server knows it too. */
	public String getEncodeKey() {
		return ENCODE_KEY;
	}

	/** The versionName of this package, or "" when the package manager does not know it. */
	public String getVersionName() {
		try {
			String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static AppInfo getAppInfo() {
		return new AppInfo(instance.getVersionName(), instance.readDeviceId());
	}

	/**
	 * ANDROID_ID, which needs no permission; where the platform gives none, a random id made once
	 * and kept in the preferences.
	 */
	@SuppressWarnings("deprecation")
	private String readDeviceId() {
		String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id != null && id.length() != 0) {
			return id;
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		id = prefs.getString(DEVICE_ID_KEY, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString(DEVICE_ID_KEY, id).commit();
		}
		return id;
	}
}
