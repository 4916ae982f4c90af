// Replaces the com.hualong.framework library for this project: the file downloader's callback.
package com.hualong.framework.download;

import android.graphics.drawable.Drawable;

public interface DownloadCallback {

	/** Called on the main thread with a BitmapDrawable, only when the download worked. */
	void onLoaded(Drawable drawable, String url);
}
