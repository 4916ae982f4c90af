/*
 * Keeps the recent-interaction radio tabs in step with the pager when the user swipes between
 * pages.
 */
package com.mirito.liuxue.ui;

import android.support.v4.view.ViewPager;

import com.mirito.liuxue.R;

class RecentInteractionPageChangeListener implements ViewPager.OnPageChangeListener {
    final RecentInteractionActivity activity;

    RecentInteractionPageChangeListener(
        RecentInteractionActivity recentInteractionActivity) {
        super();
        activity = recentInteractionActivity;
    }

    @Override
    public void onPageSelected(int position) {
        // Detaching the listener keeps the programmatic check from calling setCurrentItem back on
        // the pager.
        activity.tabGroup.setOnCheckedChangeListener(null);
        switch (position) {
            case 0:
                activity.tabGroup.check(R.id.at_tab);
                break;
            case 1:
                activity.tabGroup.check(R.id.reply_tab);
                break;
        }
        // The listener is attached again afterwards, so later tab taps still move the pager.
        activity.tabGroup.setOnCheckedChangeListener(activity.tabCheckListener);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
