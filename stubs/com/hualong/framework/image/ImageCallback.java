// Replaces the com.hualong.framework library for this project: the image loader's callback.
package com.hualong.framework.image;

import android.graphics.drawable.Drawable;

public interface ImageCallback {

	/** Called on the main thread; the drawable is null when the image could not be loaded. */
	void onImageLoaded(Drawable drawable, String url);
}
