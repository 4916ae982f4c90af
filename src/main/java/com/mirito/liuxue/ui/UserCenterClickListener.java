/*
 * Dispatches clicks on the user center screen by view id. The name view opens UserInfoActivity,
 * and the three summary layouts open UserItemListActivity with post types 0, 1 and 2. The two tab
 * views switch the tab manager between tags "1" and "0" and swap the checked and normal
 * backgrounds of the two tab layouts. Ids with no matching case do nothing.
 */
package com.mirito.liuxue.ui;

import android.content.Intent;
import android.view.View;

import com.mirito.liuxue.R;

/**
 * 用户中心点击监听器
 * 
 */
class UserCenterClickListener implements View.OnClickListener {
	
	final UserCenterActivity activity;
	
	UserCenterClickListener(UserCenterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent;
		
        switch (v.getId()) {
        case R.id.bm_teacher_name:
        	intent = new Intent(activity, UserInfoActivity.class);
        	// When isModified is true, no id is passed. That is the same case in which
        	// UserCenterLoadTask updates the main title and stores the fan count.
        	if (activity.isModified == false)
        		intent.putExtra("com.mirito.szrbsruser_id", activity.userId);
        	activity.startActivity(intent);
            break;
        case R.id.user_center_layout1:
        	intent = new Intent(activity, UserItemListActivity.class);
        	// Post types 0, 1 and 2 select likes, postings and replies in UserItemListActivity.
        	intent.putExtra("com.mirito.szrbpost_type", 0);
        	activity.startActivity(intent);
            break;
        case R.id.user_center_layout2:
        	intent = new Intent(activity, UserItemListActivity.class);
        	intent.putExtra("com.mirito.szrbpost_type", 1);
        	activity.startActivity(intent);
        	break;
        case R.id.user_center_layout3:
        	intent = new Intent(activity, UserItemListActivity.class);
        	intent.putExtra("com.mirito.szrbpost_type", 2);
        	activity.startActivity(intent);
        	break;
        case R.id.user_my_posts:
        	intent = new Intent(activity, InteractionListFragment.class);
        	intent.putExtra("com.mirito.szrbpost_type", 1);
			// The tag string matches the post type put in the intent: "1" goes with type 1, and
			// "0" below goes with type 0.
			activity.tabManager.switchTo("1", intent);
			// Each tab case sets both backgrounds, so only the chosen tab layout shows the checked
			// state.
			activity.settingsLayout.setBackgroundResource(R.drawable.uc_widget_tabpage_normal);
			activity.myPostsLayout.setBackgroundResource(R.drawable.uc_widget_tabpage_checked);
        	break;
        case R.id.user_settings:
        	intent = new Intent(activity, InteractionListFragment.class);
        	intent.putExtra("com.mirito.szrbpost_type", 0);
        	activity.tabManager.switchTo("0", intent);
        	activity.myPostsLayout.setBackgroundResource(R.drawable.uc_widget_tabpage_normal);
        	activity.settingsLayout.setBackgroundResource(R.drawable.uc_widget_tabpage_checked);
        	break;
        }
	}
}
