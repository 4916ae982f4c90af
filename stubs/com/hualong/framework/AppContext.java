// Replaces the com.hualong.framework library for this project: the application context.
package com.hualong.framework;

import android.content.Context;

public class AppContext {

	private AppContext() {
	}

	/** The running application, usable wherever no Activity is at hand. */
	public static Context get() {
		return BaseApplication.getInstance();
	}
}
