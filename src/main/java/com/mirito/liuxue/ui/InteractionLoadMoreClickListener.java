/*
 * Fetches the next page. It clears hasMore so the loading task appends rather than replaces, and
 * takes the cursor from the last item of the list that the post type uses.
 */
package com.mirito.liuxue.ui;

import android.view.View;

import com.hualong.framework.log.Logger;

class InteractionLoadMoreClickListener implements View.OnClickListener {
	
	final InteractionListFragment fragment;

	InteractionLoadMoreClickListener(InteractionListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			fragment.hasMore = false;
			String maxId;
			// Post type 1 pages through pendingItems, and other types through items.
			if (fragment.postType == 1) {
				maxId = fragment.getLastWeiboId(fragment.pendingItems);
			} else {
				maxId = fragment.getLastPostId(fragment.items);
			}
			Logger.debug(fragment.TAG, "Min ID: " + maxId);
			fragment.loadPosts(maxId);
		} catch (Exception e) {
			Logger.error(fragment.TAG, "", e);
		}
	}

}
