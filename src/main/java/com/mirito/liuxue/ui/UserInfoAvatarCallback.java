/*
 * Sets UserInfoActivity's avatarView to the loaded drawable. A null drawable is ignored, so the
 * current image stays.
 */
package com.mirito.liuxue.ui;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageCallback;

/**
 * 用户信息头像读取回调
 * 
 */
class UserInfoAvatarCallback implements ImageCallback {
	
	final UserInfoLoadTask task;
	
	UserInfoAvatarCallback(UserInfoLoadTask task){
		this.task = task;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String url) {
		if (drawable != null) {
			task.activity.avatarView.setImageDrawable(drawable);
		}
	}
}
