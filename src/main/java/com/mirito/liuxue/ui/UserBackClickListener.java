/*
 * Closes the owning UserActivity on click, returning to the screen that started it.
 */
package com.mirito.liuxue.ui;

import android.view.View;

/**
 * 返回点击监听器
 * 
 */
class UserBackClickListener implements View.OnClickListener {
	
	final UserActivity activity;
	
	UserBackClickListener(UserActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
