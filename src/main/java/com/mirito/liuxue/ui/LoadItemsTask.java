/*
 * Loads one page of messages for the type 0 and type 1 lists of UserItemListFragment: type 0
 * fetches the user's liked messages and type 1 that user's posts, 10 per page after the given last
 * id. Any other type, or an exception, yields a null result, which leaves the list unchanged and
 * shows a failure toast. The footer and refresh state are reset either way before the result is
 * applied.
 */
package com.mirito.liuxue.ui;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;

import java.util.List;

/**
 * 加载我的或他人信息
 * 
 */
class LoadItemsTask extends AsyncTask<Void, Integer, List> {
	final UserItemListFragment fragment;

	private String lastId;

	public LoadItemsTask(UserItemListFragment fragment, String lastId) {
		this.fragment = fragment;
		this.lastId = lastId;
	}

	protected List loadInBackground(Void... params) {
		List list = null;
		try {
			if (fragment.type == 0) {
				list = LiuxueApi.getLikedMessages(fragment.userId, 10, lastId);
			} else if (fragment.type == 1) {
				list = LiuxueApi.getSomeonePosts(fragment.userId, 10, lastId);
			}
		} catch (Exception e) {
			Logger.error("UserItemListFragment", e.toString(), e);
		}

		return list;
	}

	protected void onItemsLoaded(List result) {
		super.onPostExecute(result);
		fragment.progressDialog.dismiss();
		fragment.loadMoreButton.setVisibility(View.VISIBLE);
		fragment.loadMoreProgress.setVisibility(View.GONE);
		fragment.listView.onRefreshComplete();

		if (result != null) {
			// A refresh replaces the list; a load-more appends to the existing list, or adopts the
			// page when nothing was loaded yet.
			if (fragment.refreshing) {
				fragment.itemList = result;
			} else {
				if (fragment.itemList == null) {
					fragment.itemList = result;
				} else {
					fragment.itemList.addAll(result);
				}
			}
			fragment.itemAdapter.setItems(fragment.itemList);
			fragment.itemAdapter.notifyDataSetChanged();

			// Fewer than 10 rows marks the last page and disables the button.
			if (result.size() < 10) {
				fragment.loadMoreButton.setText(fragment.getString(R.string.bottom_more_no));
				fragment.loadMoreButton.setClickable(false);
			} else {
				fragment.loadMoreButton.setText(fragment.getString(R.string.bottom_more));
				fragment.loadMoreButton.setClickable(true);
			}
		} else {
			com.hualong.framework.view.ToastUtils.show(R.string.get_post_list_fail);
		}
	}

	@Override
	protected List doInBackground(Void... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(List result) {
		onItemsLoaded(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.fragment.loadMoreButton.setVisibility(View.GONE);
		this.fragment.loadMoreProgress.setVisibility(View.VISIBLE);
	}

}
