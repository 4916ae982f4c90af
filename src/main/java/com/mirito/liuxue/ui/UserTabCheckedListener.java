/*
 * Moves UserActivity's ViewPager to page 0, 1 or 2 when radio0, radio1 or radio2 is checked; other
 * ids are ignored. UserPageChangeListener detaches this listener while it syncs the tabs back, so
 * the two do not trigger each other.
 */
package com.mirito.liuxue.ui;

import android.widget.RadioGroup;

import com.mirito.liuxue.R;

/**
 * 用户界面标签选择监听器
 * 
 */
class UserTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	
	final UserActivity activity;
	
	UserTabCheckedListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		 switch (checkedId) {
         case R.id.radio0:
        	 activity.viewPager.setCurrentItem(0);
             break;
         case R.id.radio1:
        	 activity.viewPager.setCurrentItem(1);
             break;
         case R.id.radio2:
        	 activity.viewPager.setCurrentItem(2);
             break;
         }
	}
}
