/*
 * Supplies one post list fragment per pager page, and the page position is used as the post type.
 */
package com.mirito.liuxue.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PostPagerAdapter extends FragmentPagerAdapter {
    final PostActivity activity;

    public PostPagerAdapter(PostActivity postActivity, FragmentManager fm) {
        super(fm);
        activity = postActivity;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 becomes hottest, 1 digest and any other position latest, following the load
        // task's branches.
        return PostListFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return activity.pageCount;
    }
}
