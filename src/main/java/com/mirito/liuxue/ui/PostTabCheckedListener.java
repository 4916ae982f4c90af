/*
 * Moves the post pager to the page that matches the radio tab the user checks.
 */
package com.mirito.liuxue.ui;

import android.widget.RadioGroup;

import com.mirito.liuxue.R;

class PostTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final PostActivity activity;

    PostTabCheckedListener(PostActivity postActivity) {
        super();
        activity = postActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tab-to-page mapping must mirror PostPageChangeListener; an unknown id leaves the
        // pager in place.
        switch (checkedId) {
            case R.id.feed_hottest_tab:
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.feed_digest_tab:
                activity.viewPager.setCurrentItem(1);
                break;
            case R.id.feed_latest_tab:
                activity.viewPager.setCurrentItem(2);
                break;
        }
    }
}
