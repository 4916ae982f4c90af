package com.mirito.liuxue.ui;

import android.view.MotionEvent;
import android.view.View;

import com.polites.android.GestureImageView;

/**
 * Touch listener to avoid outter view pager covers picture view,
 *  and disable scrolling when image touch envent occured.
 */
class PictureTouchListener implements View.OnTouchListener {
    
    PictureTouchListener(PicturePagerAdapter adapter, GestureImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    /**
     * When zoomed past the starting scale, the pager is told, through the page that holds the
     * image, not to intercept, so drags pan the image. The exception is an image that fits the
     * width but overflows the height, where horizontal swipes still reach the pager. At the
     * starting scale the pager swipes normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final float imageHeight = imageView.getScaledHeight();
        final float viewHeight = imageView.getHeight();
        final float imageWidth = imageView.getScaledWidth();
        final float viewWidth = imageView.getWidth();
        
        if (imageView.getScale() > imageView.getStartingScale()) { 
            if (imageWidth <= viewWidth && imageHeight > viewHeight) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        
        // Returning true marks every touch as consumed by this listener.
        return true;
    }
    
    final PicturePagerAdapter adapter;
    
    private final GestureImageView imageView;
    
}
