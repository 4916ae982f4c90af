/*
 * Puts a loaded drawable into the detail screen's cover image. A null drawable, as from a failed
 * load, leaves the current image in place.
 */
package com.mirito.liuxue.ui;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageCallback;

class ImageDrawableCallback implements ImageCallback {
	
	final ItemDetailActivity activity;
	
	ImageDrawableCallback(ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(Drawable d, String url) {
		if (d != null) {
			activity.coverImage.setImageDrawable(d);
		}
	}

}
