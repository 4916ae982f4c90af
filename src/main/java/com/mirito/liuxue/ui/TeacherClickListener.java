/*
 * Opens the profile of the teacher stored in the tapped view's tag, using that teacher's avatar
 * field as the user id.
 */
package com.mirito.liuxue.ui;

import android.content.Intent;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.model.Teacher;

class TeacherClickListener implements View.OnClickListener {
	
	final ItemDetailActivity activity;
	
	TeacherClickListener(ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Teacher t = (Teacher) v.getTag();
			String id = t.getAvatar();
			// Skips empty ids, "0" and the current user's own id. A tag that is not a Teacher
			// throws ClassCastException, which is logged.
			if (StringUtils.isNotEmpty(id) && !"0".equals(id) && !id.equalsIgnoreCase(activity.userId)) {
				Intent intent = new Intent(activity, TeacherInfoActivity.class);
				intent.putExtra("com.mirito.szrbsruser_id", id);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			Logger.error(activity.TAG, "", e);
		}
	}

}
