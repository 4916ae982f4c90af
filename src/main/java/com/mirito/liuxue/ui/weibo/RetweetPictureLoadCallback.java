/*
 * The ImageLoader callback for the retweet's image view. A null drawable is ignored, so the view
 * keeps whatever it showed before.
 */
package com.mirito.liuxue.ui.weibo;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageCallback;

/** Shows the loaded picture of the retweeted status. */
class RetweetPictureLoadCallback implements ImageCallback {

    final WeiboDetailActivity activity;

    RetweetPictureLoadCallback(WeiboDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url) {
        if (drawable != null) {
            activity.retweetPictureView.setImageDrawable(drawable);
        }
    }
}
