/*
 * Image-load callback bound to one ImageView, which receives the drawable once it is loaded. A
 * null drawable returns early and leaves the view unchanged.
 */
package com.mirito.liuxue.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.hualong.framework.image.ImageCallback;

class ImageViewCallback implements ImageCallback {
	
	final ItemDetailActivity activity;
	
	/**
	 * Each instance targets only the view it was built with.
	 */
	private final ImageView imageView;
	
	ImageViewCallback(ItemDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onImageLoaded(Drawable d, String url) {
		if (d == null) {
			return;
		}
		if (d != null) {
			imageView.setImageDrawable(d);
		}
	}

}
