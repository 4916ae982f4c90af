/*
 * Supplies UserActivity's pager with a new UserItemListFragment for each position, created for the
 * activity's userId. The page count is read from the activity's selectedTab field on every call.
 */
package com.mirito.liuxue.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class UserPagerAdapter extends FragmentPagerAdapter {
	
	final UserActivity activity;
	
	/**
	* @param activity 所属的用户界面
	* @param fm 碎片管理器
	*/
	public UserPagerAdapter(UserActivity activity, FragmentManager fm) {
	    super(fm);
	    this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.selectedTab;
	}
	
	@Override
	public Fragment getItem(int position) {
		return UserItemListFragment.newInstance(position, activity.userId);
	}
}
