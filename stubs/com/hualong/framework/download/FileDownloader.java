// Replaces the com.hualong.framework library for this project: downloads of pictures.
package com.hualong.framework.download;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageCallback;
import com.hualong.framework.image.ImageLoader;

/**
 * Downloads a picture the way ImageLoader does (and shares its cache), but calls back only when
 * a picture arrived, so that callbacks may use the drawable as a BitmapDrawable.
 */
public class FileDownloader {

	private FileDownloader() {
	}

	/**
	 * Fetches key when it is an absolute http(s) URL, otherwise or when that fails url.
	 */
	public static void download(String key, final String url, final DownloadCallback callback) {
		ImageLoader.load(key, url, new ImageCallback() {
			@Override
			public void onImageLoaded(Drawable drawable, String loaded) {
				if (drawable != null) {
					callback.onLoaded(drawable, url);
				}
			}
		});
	}
}
