// Replaces the com.hualong.framework library for this project: asynchronous image loading.
package com.hualong.framework.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.hualong.framework.BaseApplication;
import com.hualong.framework.http.HttpHelper;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Fetches pictures over HTTP off the main thread, keeps the bitmaps in memory by the first
 * argument and hands a BitmapDrawable to the callback on the main thread (null when the picture
 * could not be had).
 */
public class ImageLoader {

	private static final LruCache<String, Bitmap> CACHE =
			new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
				@Override
				protected int sizeOf(String key, Bitmap value) {
					return value.getByteCount();
				}
			};

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "image-loader");
			thread.setDaemon(true);
			return thread;
		}
	});

	private ImageLoader() {
	}

	/** Loads url, which must be an absolute http(s) URL. */
	public static void load(String url, ImageCallback callback) {
		load(url, null, callback);
	}

	/** Same as load(key, url, callback). */
	public static void loadImage(String key, String url, ImageCallback callback) {
		load(key, url, callback);
	}

	/**
	 * Fetches url when it is an absolute http(s) URL, otherwise or when that fails backupUrl.
	 */
	public static void load(final String url, final String backupUrl, final ImageCallback callback) {
		Bitmap cached = url == null ? null : CACHE.get(url);
		if (cached != null && Looper.myLooper() == Looper.getMainLooper()) {
			callback.onImageLoaded(new BitmapDrawable(BaseApplication.getInstance().getResources(), cached), url);
			return;
		}
		if (cached != null) {
			deliver(cached, url, callback);
			return;
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				if (isAbsolute(url)) {
					bitmap = fetch(url);
				}
				if (bitmap == null && backupUrl != null) {
					bitmap = fetch(backupUrl);
				}
				if (bitmap != null && url != null) {
					CACHE.put(url, bitmap);
				}
				deliver(bitmap, url, callback);
			}
		});
	}

	private static void deliver(final Bitmap bitmap, final String url, final ImageCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onImageLoaded(bitmap == null ? null
						: new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap), url);
			}
		});
	}

	private static boolean isAbsolute(String url) {
		return url != null && (url.startsWith("http://") || url.startsWith("https://"));
	}

	private static Bitmap fetch(String url) {
		HttpResponse response = HttpHelper.request(url);
		if (response == null || response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			return null;
		}
		try {
			byte[] data = EntityUtils.toByteArray(response.getEntity());
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			return null;
		}
	}
}
