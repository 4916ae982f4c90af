/*
 * Keeps UserActivity's radio tabs in step with its ViewPager: selecting page 0, 1 or 2 checks
 * radio0, radio1 or radio2, and any other position changes nothing. The tab group's listener is
 * removed around the check so that checking does not call back into the pager. The activity's
 * checkedChangeListener is restored afterwards.
 */
package com.mirito.liuxue.ui;

import android.support.v4.view.ViewPager;

import com.mirito.liuxue.R;

/**
 * 用户界面页面切换监听器
 * 
 */
class UserPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final UserActivity activity;
	
	UserPageChangeListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// 首先清除监听器
		activity.tabGroup.setOnCheckedChangeListener(null);
		
		switch (position) {
        case 0:
        	activity.tabGroup.check(R.id.radio0);
            break;
        case 1:
        	activity.tabGroup.check(R.id.radio1);
            break;
        case 2:
        	activity.tabGroup.check(R.id.radio2);
            break;
        }
		
		// 再添加回监听器
		activity.tabGroup.setOnCheckedChangeListener(activity.checkedChangeListener);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
