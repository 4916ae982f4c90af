/*
 * Sets UserActivity's avatarView to the loaded drawable. A null drawable is ignored, so the
 * previous image stays.
 */
package com.mirito.liuxue.ui;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageCallback;

/**
 * 用户头像读取
 * 
 */
class UserAvatarLoadCallback implements ImageCallback {
	
	final UserActivityInfoLoadTask task;
	
	UserAvatarLoadCallback(UserActivityInfoLoadTask task){
		this.task = task;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String url) {
		if (drawable != null) {
			task.activity.avatarView.setImageDrawable(drawable);
		}
	}
}
