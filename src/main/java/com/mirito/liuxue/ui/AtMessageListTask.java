/*
 * Loads one page of up to 10 at-messages for the fragment's user in the background and shows it in
 * the fragment's list. onPreExecute swaps the load-more button for a progress bar, and loadList
 * runs off the UI thread. showList then runs on the UI thread: it restores the button, zeroes the
 * secondary unread count and broadcasts all counts. It then either replaces or extends
 * fragment.items, depending on fragment.hasMore.
 */
package com.mirito.liuxue.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.MyApplication;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.model.Message;

import java.util.List;

class AtMessageListTask extends AsyncTask<Void, Void, List<Message>> {
	
	final InteractionListFragment fragment;
	/**
	 * Paging cursor handed to the API unchanged.
	 */
	private String minId;

	public AtMessageListTask(InteractionListFragment fragment, String minId) {
		this.fragment = fragment;
		this.minId = minId;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		fragment.loadMoreButton.setVisibility(View.GONE);
		fragment.loadingBar.setVisibility(View.VISIBLE);
	}
	
	protected List<Message> loadList(Void... params) {
		// Stays null when the API call throws, and showList treats null as no result.
		List<Message> result = null;
		try {
			result = LiuxueApi.getReadedAtMessages(fragment.userId, 10, minId);
		} catch (Exception e) {
			Logger.error(fragment.TAG, e.toString(), e);
		}
		return result;
	}
	
	protected void showList(List<Message> result) {
		super.onPostExecute(result);
		fragment.progressDialog.dismiss();
		
		fragment.loadMoreButton.setVisibility(View.VISIBLE);
		fragment.loadingBar.setVisibility(View.GONE);
		
		fragment.listView.onRefreshComplete();
		if (result != null) {
			// Only a successful load clears the secondary count, before the broadcast, so
			// receivers get the updated totals.
			MyApplication.setSecondaryCount(0);
			Intent intent = new Intent();
			intent.putExtra("noti_service_num", MyApplication.getTotalCount());
			intent.putExtra("noti_reply_num", MyApplication.getPrimaryCount());
			intent.putExtra("noti_at_num", MyApplication.getSecondaryCount());
			intent.setAction("com.mirito.szrb.noti");
			fragment.getActivity().sendBroadcast(intent);
			// Refresh sets hasMore true, so the page replaces the list. Load-more sets it false,
			// so the page is appended to the list already shown.
			if (fragment.hasMore) {
				fragment.items = result;
			} else {
				if (fragment.items == null) {
					fragment.items = result;
				} else {
					fragment.items.addAll(result);
				}
			}
			fragment.postAdapter.setItems(fragment.items);
			fragment.postAdapter.notifyDataSetChanged();
			// A page shorter than the requested 10 means nothing is left, so the button becomes an
			// inert "all loaded" label. For example, 7 results disables it, while 10 keeps it
			// clickable.
			if (result.size() < 10) {
				fragment.loadMoreButton.setText(fragment.getString(R.string.load_all));
				fragment.loadMoreButton.setClickable(false);
			} else {
				fragment.loadMoreButton.setText(fragment.getString(R.string.post_showmore));
				fragment.loadMoreButton.setClickable(true);
			}
		} else {
			ToastUtils.showToast(R.string.no_result);
		}
	}
	
	@Override
	protected List<Message> doInBackground(Void... params) {
		return this.loadList(params);
	}

	@Override
	protected void onPostExecute(List<Message> result) {
		this.showList(result);
	}
}
