package com.mirito.liuxue.ui;

import android.view.View;

import com.hualong.framework.log.Logger;

/**
 * 加载更多
 * 
 */
class UserItemLoadMoreClickListener implements View.OnClickListener {
	final UserItemListFragment fragment;

	UserItemLoadMoreClickListener(UserItemListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Clearing refreshing makes the loaded page append. The cursor is read from the list of this type.
	 */
	@Override
	public void onClick(View view) {
		try {
			fragment.refreshing = false;
			String lastId = fragment.getLastId(fragment.type == 2 ? fragment.collectionList : fragment.itemList);
			fragment.loadData(lastId);
		} catch (Exception e) {
			Logger.error("UserItemListFragment", "", e);
		}
	}
}
