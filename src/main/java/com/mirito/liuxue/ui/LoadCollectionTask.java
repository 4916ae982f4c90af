/*
 * Loads one page of the user's replies for the type 2 list of UserItemListFragment. onPreExecute
 * swaps the load-more button for its progress bar, and the background step fetches up to 10 items
 * after the given last id. The result step restores the footer, ends pull-to-refresh, stores the
 * page and updates the adapter. The fragment's refreshing flag decides whether the page replaces
 * the stored list or is appended to it.
 */
package com.mirito.liuxue.ui;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;

import java.util.List;

/**
 * 加载收藏和评论
 * 
 */
class LoadCollectionTask extends AsyncTask<Void, Integer, List> {

	final UserItemListFragment fragment;

	private String lastId;

	public LoadCollectionTask(UserItemListFragment fragment, String lastId) {
		this.fragment = fragment;
		this.lastId = lastId;
	}

	protected List loadInBackground(Void... params) {
		List list = null;
		try {
			list = LiuxueApi.getMyReplies(fragment.userId, 10, lastId);
		} catch (Exception e) {
			Logger.error("UserItemListFragment", e.toString(), e);
		}

		return list;
	}

	protected void onCollectionLoaded(List result) {
		super.onPostExecute(result);
		fragment.progressDialog.dismiss();
		fragment.loadMoreButton.setVisibility(View.VISIBLE);
		fragment.loadMoreProgress.setVisibility(View.GONE);
		fragment.listView.onRefreshComplete();

		if (result != null) {
			if (fragment.refreshing) {
				fragment.collectionList = result;
			} else {
				if (fragment.collectionList == null) {
					fragment.collectionList = result;
				} else {
					fragment.collectionList.addAll(result);
				}
			}

			fragment.collectionAdapter.setItems(fragment.collectionList);
			fragment.collectionAdapter.notifyDataSetChanged();

			// A page shorter than the page size of 10 means the end was reached, so the button
			// reads as no more and stops taking clicks; a full page of 10 keeps it clickable.
			if (result.size() < 10) {
				fragment.loadMoreButton.setText(fragment.getString(R.string.bottom_more_no));
				fragment.loadMoreButton.setClickable(false);
			} else {
				fragment.loadMoreButton.setText(fragment.getString(R.string.bottom_more));
				fragment.loadMoreButton.setClickable(true);
			}
		} else {
			com.hualong.framework.view.ToastUtils.show(R.string.get_my_reply_fail);
		}
	}

	@Override
	protected List doInBackground(Void... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(List result) {
		onCollectionLoaded(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.fragment.loadMoreButton.setVisibility(View.GONE);
		this.fragment.loadMoreProgress.setVisibility(View.VISIBLE);
	}

}
