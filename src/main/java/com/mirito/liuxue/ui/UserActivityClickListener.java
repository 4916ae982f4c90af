package com.mirito.liuxue.ui;

import android.content.Intent;
import android.view.View;

import com.mirito.liuxue.R;

/**
 * 用户界面点击监听器
 * 
 */
class UserActivityClickListener implements View.OnClickListener {
	
	final UserActivity activity;
	
	UserActivityClickListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent;
		
        switch (v.getId()) {
        case R.id.bm_teacher_name:
        	intent = new Intent(activity, UserInfoActivity.class);
        	// For the signed-in user's own page no id is passed to UserInfoActivity. Clicks on
        	// views other than the name are ignored.
        	if (activity.isSelf == false)
        		intent.putExtra("com.mirito.szrbsruser_id", activity.userId);
        	activity.startActivity(intent);
            break;
        }
	}
}
