package com.mirito.liuxue.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.u;

public class UserPagerAdapter extends u {
	
	final UserActivity activity;
	
	/**
	* @param activity 所属的用户界面
	* @param fm 碎片管理器
	*/
	public UserPagerAdapter(UserActivity activity, n fm) {
	    super(fm);
	    this.activity = activity;
	}
	
	@Override
	public int b() {
		return activity.selectedTab;
	}
	
	@Override
	public Fragment a(int position) {
		// A new fragment is built on every call, for the given position and the viewed user's id.
		UserItemListFragment fragment = UserItemListFragment.newInstance(position, activity.userId);
	    return fragment;
	}
}
