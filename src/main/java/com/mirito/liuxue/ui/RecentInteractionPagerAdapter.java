/*
 * Builds the recent-interaction pages: page 0 is the @ list and any other page the reply list,
 * each with its own count from the activity.
 */
package com.mirito.liuxue.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class RecentInteractionPagerAdapter extends FragmentPagerAdapter {
    final RecentInteractionActivity activity;

    public RecentInteractionPagerAdapter(RecentInteractionActivity recentInteractionActivity,
            FragmentManager fm) {
        super(fm);
        activity = recentInteractionActivity;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // The first argument chooses the list type and the second passes the activity's atNew
            // value.
            return InteractionListFragment.newInstance(0, activity.atNew);
        }
        return InteractionListFragment.newInstance(1, activity.replyNew);
    }

    @Override
    public int getCount() {
        // The page count comes from displayMode, so a value of 1 shows only the @ page.
        return activity.displayMode;
    }
}
