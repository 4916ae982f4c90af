/*
 * Loads the next page when the load-more button is tapped. It clears the activity's loading flag
 * so TeacherListLoadTask appends the results, then requests the page after the id of the last
 * shown item. Any failure is logged.
 */
package com.mirito.liuxue.ui;

import android.view.View;

import com.hualong.framework.log.Logger;

/**
 * 分页加载点击监听器
 * 
 */
class TeacherInfoLoadClickListener implements View.OnClickListener {
	
	final TeacherInfoActivity activity;
	
	TeacherInfoLoadClickListener(TeacherInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View button) {
		try {
			activity.loading = false;
			String lastId = activity.getLastItemId(activity.items);
			activity.loadPage(lastId);
		} catch(Exception e) {
			Logger.error(activity.tag, "", e);
		}
	}
}
