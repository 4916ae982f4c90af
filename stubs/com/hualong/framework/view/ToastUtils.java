// Replaces the com.hualong.framework library for this project: short toasts from anywhere.
package com.hualong.framework.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hualong.framework.BaseApplication;

/**
 * Shows a short toast with the application context, on the main thread whichever thread asks.
 * An int argument is a string resource id.
 */
public class ToastUtils {

	private ToastUtils() {
	}

	public static void show(String text) {
		showToast(BaseApplication.getInstance(), text);
	}

	public static void show(int resId) {
		Context context = BaseApplication.getInstance();
		showToast(context, context.getString(resId));
	}

	public static void showToast(String text) {
		show(text);
	}

	public static void showToast(int resId) {
		show(resId);
	}

	public static void showToast(Context context, final String text) {
		final Context app = context.getApplicationContext();
		Runnable toast = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			toast.run();
		} else {
			new Handler(Looper.getMainLooper()).post(toast);
		}
	}
}
