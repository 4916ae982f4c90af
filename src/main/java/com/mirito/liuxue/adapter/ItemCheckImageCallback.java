/*
 * Sets the loaded avatar on the row's icon, or the default small user icon when no drawable
 * arrives.
 */
package com.mirito.liuxue.adapter;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageCallback;
import com.mirito.liuxue.R;

class ItemCheckImageCallback implements ImageCallback {

    ItemCheckImageCallback(ItemCheckAdapter adapter, ItemCheckHolder holder) {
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

    final ItemCheckAdapter adapter;
    private final ItemCheckHolder holder;
}
