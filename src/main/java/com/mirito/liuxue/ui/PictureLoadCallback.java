package com.mirito.liuxue.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.hualong.framework.download.DownloadCallback;
import com.polites.android.GestureImageView;

/**
 * Download callback for one pager page: when a remote picture arrives it is set on that page's
 * zoomable image view and the page's progress bar is hidden.
 */
class PictureLoadCallback implements DownloadCallback {
    
    /**
     * Create picture load callback by specified view holders.
     */
    PictureLoadCallback(PicturePagerAdapter adapter, GestureImageView imageView, ProgressBar progressBar) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoaded(Drawable drawable, String url) {
        // Fills only the views captured at construction, so a callback that arrives late updates
        // the page it was started for.
        imageView.setImageDrawable(drawable);
        progressBar.setVisibility(View.GONE);
    }
    
    final PicturePagerAdapter adapter;
    
    private final GestureImageView imageView;
    private final ProgressBar progressBar;
    
}
