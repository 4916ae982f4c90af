/*
 * Receives the image-load result for one DetailItemAdapter row and puts the drawable into that
 * holder's icon. A null drawable is ignored, so the icon the row already showed stays.
 */
package com.mirito.liuxue.adapter;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageCallback;

class DetailImageCallback implements ImageCallback {

    DetailImageCallback(DetailItemAdapter adapter, DetailHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url) {
        if(drawable != null)
            holder.icon.setImageDrawable(drawable);
    }

    final DetailItemAdapter adapter;
    private final DetailHolder holder;
}
