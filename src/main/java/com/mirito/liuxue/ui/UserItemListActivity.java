/*
 * Shows the logged-in user's items of one post type, chosen by an intent extra, in a single
 * fragment container. Types 0, 1 and 2 set a matching title, and any other type keeps the default.
 */
package com.mirito.liuxue.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.R;

public class UserItemListActivity extends BaseTitleActivity {
	
	private String userId;
	private int postType;
	
	private void showFragment(Fragment f, boolean clear) {
		FragmentTransaction tx = this.getSupportFragmentManager().beginTransaction();
		tx.replace(R.id.fl_user_item_view, f);
		// With clear true the replacement is not added to the back stack, so Back leaves the
		// activity instead of returning to an empty container.
		if (!clear) {
			tx.addToBackStack(null);
		}
		tx.commit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_item_list);
		userId = PreferenceUtils.getString(this, "com.mirito.szrbuser_id");
		postType = this.getIntent().getIntExtra("com.mirito.szrbpost_type", 0);
		switch (postType) {
		case 0:
			setTitle(R.string.user_message_string);
			break;
		case 1:
			setTitle(R.string.user_at_string);
			break;
		case 2:
			setTitle(R.string.user_reply_string);
			break;
		default:
			break;
		}
		// No stored login id means no fragment is shown.
		if (StringUtils.isNotEmpty(userId)) {
			showFragment(UserItemListFragment.newInstance(postType, userId), true);
		}
	}
	
}
