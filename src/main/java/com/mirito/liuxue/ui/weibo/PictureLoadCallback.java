package com.mirito.liuxue.ui.weibo;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageCallback;

/** Shows the loaded status picture; a failed load leaves the view empty. */
class PictureLoadCallback implements ImageCallback {

    final WeiboDetailActivity activity;

    PictureLoadCallback(WeiboDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url) {
        if (drawable != null) {
            activity.pictureView.setImageDrawable(drawable);
        }
    }
}
