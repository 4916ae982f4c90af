/*
 * Pull-to-refresh reloads from the start. Setting hasMore to true makes the list tasks replace
 * their items, and "0" is passed as the starting id.
 */
package com.mirito.liuxue.ui;

import com.hualong.framework.view.OnRefreshListener;

class InteractionRefreshListener implements OnRefreshListener {
	
	final InteractionListFragment fragment;
	
	InteractionRefreshListener(InteractionListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.hasMore = true;
		fragment.loadPosts("0");
	}

}
