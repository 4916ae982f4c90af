/*
 * Keeps the post tab bar in step with the pager: when a page is selected, the matching radio tab
 * is checked.
 */
package com.mirito.liuxue.ui;

import android.support.v4.view.ViewPager;

import com.mirito.liuxue.R;

class PostPageChangeListener implements ViewPager.OnPageChangeListener {
    final PostActivity activity;

    PostPageChangeListener(PostActivity postActivity) {
        activity = postActivity;
    }

    @Override
    public void onPageSelected(int position) {
        // The tab listener is detached while checking, so the check does not call setCurrentItem
        // and move the pager back in a loop.
        activity.tabGroup.setOnCheckedChangeListener(null);
        switch (position) {
            case 0:
                activity.tabGroup.check(R.id.feed_hottest_tab);
                break;
            case 1:
                activity.tabGroup.check(R.id.feed_digest_tab);
                break;
            case 2:
                activity.tabGroup.check(R.id.feed_latest_tab);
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
