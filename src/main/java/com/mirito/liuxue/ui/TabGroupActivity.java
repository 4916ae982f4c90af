/*
 * Activity group that starts child activities through its local activity manager and returns each
 * child's decor view for embedding. Key-up events go to the parent activity, and if that call
 * throws, the default handling applies.
 */
package com.mirito.liuxue.ui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class TabGroupActivity extends ActivityGroup {

	public View startChildActivity(String id, Intent intent) {
		Window window = getLocalActivityManager().startActivity(id, intent);
		return window.getDecorView();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {// 交给父Activity处理按键
		boolean result;
		try {
			result = getParent().onKeyUp(keyCode, event);
		} catch (Exception e) {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

}
