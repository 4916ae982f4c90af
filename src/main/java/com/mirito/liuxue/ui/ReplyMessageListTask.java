/*
 * Loads up to 10 Teacher entries per call for fragment.userId, starting after the given cursor,
 * for the fragment's teacher-type list. While it runs, the load-more button is hidden behind the
 * progress bar. On completion the primary unread count is reset and broadcast. The page then
 * either replaces fragment.pendingItems or is appended to it, and typedAdapter is refreshed.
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
import com.mirito.liuxue.model.Teacher;

import java.util.List;

class ReplyMessageListTask extends AsyncTask<Void, Void, List<Teacher>> {
	
	final InteractionListFragment fragment;
	/**
	 * Cursor id forwarded to the API unchanged.
	 */
	private String minId;

	public ReplyMessageListTask(InteractionListFragment fragment, String minId) {
		this.fragment = fragment;
		this.minId = minId;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		fragment.loadMoreButton.setVisibility(View.GONE);
		fragment.loadingBar.setVisibility(View.VISIBLE);
	}
	
	protected List<Teacher> loadList(Void... params) {
		// A thrown API error leaves this null. showList then shows the reply_no_result toast
		// without touching the list.
		List<Teacher> result = null;
		try {
			result = LiuxueApi.getAssociatedReadedReplies(fragment.userId, 10, minId);
		} catch (Exception e) {
			Logger.error(fragment.TAG, e.toString(), e);
		}
		return result;
	}
	
	protected void showList(List<Teacher> result) {
		super.onPostExecute(result);
		fragment.progressDialog.dismiss();
		
		fragment.loadMoreButton.setVisibility(View.VISIBLE);
		fragment.loadingBar.setVisibility(View.GONE);
		
		fragment.listView.onRefreshComplete();
		if (result != null) {
			// Only the primary count is zeroed here, but the broadcast carries all three counts.
			MyApplication.setPrimaryCount(0);
			Intent intent = new Intent();
			intent.putExtra("noti_service_num", MyApplication.getTotalCount());
			intent.putExtra("noti_reply_num", MyApplication.getPrimaryCount());
			intent.putExtra("noti_at_num", MyApplication.getSecondaryCount());
			intent.setAction("com.mirito.szrb.noti");
			fragment.getActivity().sendBroadcast(intent);
			// When hasMore is true, as after a refresh, the page replaces the list. When it is
			// false, as after load-more, the page is appended to the list object already held.
			if (fragment.hasMore) {
				fragment.pendingItems = result;
			} else {
				if (fragment.pendingItems == null) {
					fragment.pendingItems = result;
				} else {
					fragment.pendingItems.addAll(result);
				}
			}
			fragment.typedAdapter.setItems(fragment.pendingItems);
			fragment.typedAdapter.notifyDataSetChanged();
			// Fewer than 10 rows signals the last page. Three rows locks the button, while exactly
			// 10 keeps it clickable, even if the next page turns out empty.
			if (result.size() < 10) {
				fragment.loadMoreButton.setText(fragment.getString(R.string.load_all));
				fragment.loadMoreButton.setClickable(false);
			} else {
				fragment.loadMoreButton.setText(fragment.getString(R.string.post_showmore));
				fragment.loadMoreButton.setClickable(true);
			}
		} else {
			ToastUtils.showToast(R.string.reply_no_result);
		}
	}
	
	@Override
	protected List<Teacher> doInBackground(Void... params) {
		return this.loadList(params);
	}

	@Override
	protected void onPostExecute(List<Teacher> result) {
		this.showList(result);
	}
}
