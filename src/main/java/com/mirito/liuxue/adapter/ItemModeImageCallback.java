/*
 * Sets the loaded drawable on the Message row's icon, or the default small user icon when the
 * drawable is null.
 */
package com.mirito.liuxue.adapter;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageCallback;
import com.mirito.liuxue.R;

class ItemModeImageCallback implements ImageCallback {

    ItemModeImageCallback(ItemModeAdapter adapter, ItemModeHolder holder) {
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

    final ItemModeAdapter adapter;
    private final ItemModeHolder holder;
}
