/*
 * On pull-to-refresh, marks the fragment as refreshing and reloads from cursor "0", so the first
 * page replaces the stored rows.
 */
package com.mirito.liuxue.ui;

import com.hualong.framework.view.OnRefreshListener;

/**
 * 下拉刷新
 * 
 */
class UserItemRefreshListener implements OnRefreshListener {
	final UserItemListFragment fragment;

	UserItemRefreshListener(UserItemListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.refreshing = true;
		fragment.loadData("0");
	}
}
