/*
 * Forwards pull-to-refresh on the forum list to ForumActivity.loadTopics, which does the
 * reloading.
 */
package com.mirito.liuxue.ui;

import com.hualong.framework.view.OnRefreshListener;

class ForumRefreshListener implements OnRefreshListener {
	
	final ForumActivity activity;
	
	ForumRefreshListener(ForumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.loadTopics();
	}
}
