/*
 * On pull-to-refresh, sets the loading flag so that TeacherListLoadTask replaces the list, then
 * reloads starting from id "0".
 */
package com.mirito.liuxue.ui;

import com.hualong.framework.view.OnRefreshListener;

/**
 * 列表刷新监听器
 * 
 */
class TeacherInfoRefreshListener implements OnRefreshListener {
	
	final TeacherInfoActivity activity;
	
	TeacherInfoRefreshListener(TeacherInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loading = true;
		activity.loadPage("0");
	}
}
