/*
 * Updates the picture viewer's position label when the pager settles on a new page; the scroll
 * callbacks do nothing.
 */
package com.mirito.liuxue.ui;

import android.support.v4.view.ViewPager;

/** 
 * Page change listener for big picture pager view.
 */
class PagerPageListener implements ViewPager.OnPageChangeListener {
        
    PagerPageListener(ShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.pictures != null) {
            // Position is zero-based, so the third page of five shows "3 / 5"; with no picture
            // list the label is left unchanged.
            activity.indexText.setText(String.valueOf(position + 1) + " / " + activity.pictures.size());
        }
    }
    
    final ShowPictureActivity activity;
    
}
