/*
 * Puts the loaded avatar into the holder's icon, or the default small user icon when the drawable
 * is null, so a failed load doesn't leave the recycled row's earlier picture.
 */
package com.mirito.liuxue.adapter;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageCallback;
import com.mirito.liuxue.R;

class ImageTextImageCallback implements ImageCallback {

    ImageTextImageCallback(ImageTextAdapter adapter, ImageTextHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url) {
        if(drawable != null)
            holder.icon.setImageDrawable(drawable);
        else
            holder.icon.setImageResource(R.drawable.icon_user_default_small);
    }

    final ImageTextAdapter adapter;
    private final ImageTextHolder holder;
}
