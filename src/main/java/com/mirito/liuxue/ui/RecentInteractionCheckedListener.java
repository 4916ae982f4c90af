/*
 * Moves the recent-interaction pager to the page of the radio tab that is checked.
 */
package com.mirito.liuxue.ui;

import android.widget.RadioGroup;

import com.mirito.liuxue.R;

class RecentInteractionCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final RecentInteractionActivity activity;

    RecentInteractionCheckedListener(
            RecentInteractionActivity recentInteractionActivity) {
        super();
        activity = recentInteractionActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // at_tab maps to page 0 and reply_tab to page 1, mirroring the page-change listener; other
        // ids do nothing.
        switch (checkedId) {
            case R.id.at_tab:
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.reply_tab:
                activity.viewPager.setCurrentItem(1);
                break;
        }
    }
}
