/*
 * Click handler for a BaseActivity: the pencil view finishes the activity and the right_button
 * view opens PublishActivity, while other ids are ignored.
 */
package com.mirito.liuxue.ui;

import android.content.Intent;
import android.view.View;

import com.mirito.liuxue.R;

class HomeActivityClickListener implements View.OnClickListener {

	final BaseActivity activity;
	
	HomeActivityClickListener(BaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		int i = v.getId();
		switch (i) {
		case R.id.pencil:
			activity.finish();
			break;
		case R.id.right_button:
			Intent intent = new Intent(activity, PublishActivity.class);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
