/*
 * Shows a loaded image at full width in its ImageView. The view's height is sized so the image
 * keeps its aspect ratio at the activity's content width.
 */
package com.mirito.liuxue.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hualong.framework.image.ImageCallback;
import com.hualong.framework.util.BitmapUtils;

class ScaledImageCallback implements ImageCallback {
	
	final ItemDetailActivity activity;
	
	private final ImageView imageView;
	
	ScaledImageCallback(ItemDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onImageLoaded(Drawable d, String url) {
		if (d == null) {
			return;
		}
		// The drawable is turned into a bitmap so its pixel width and height can be read.
		Bitmap bitmap = BitmapUtils.drawableToBitmap(d);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// scale the height so the image fills the screen width
		int scaledHeight = height * activity.contentWidth / width;
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, scaledHeight);
		imageView.setLayoutParams(param);
		imageView.setImageBitmap(bitmap);
	}

}
