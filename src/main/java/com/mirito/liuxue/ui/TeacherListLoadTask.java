/*
 * Loads a page of posts by the activity's user, requesting 10 at a time with an optional keyword,
 * and merges it into the activity's list. The activity's loading flag chooses the merge: true
 * replaces the items, as on refresh, and false appends to them, as on load-more. onPreExecute
 * swaps the load-more button for its progress view. onPostExecute restores both, ends the
 * pull-to-refresh, pushes the items to the adapter and disables load-more when a page comes back
 * short.
 */
package com.mirito.liuxue.ui;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;

import java.util.List;

/**
 * 后台任务类-读取用户发帖列表
 * 
 */
class TeacherListLoadTask extends AsyncTask<Void, Void, List> {
	
	final TeacherInfoActivity activity;
	private String keyword;
	
	public TeacherListLoadTask(TeacherInfoActivity activity, String pattern){
		this.activity = activity;
		keyword = pattern;
	}
	
	protected List loadTeacherList(Void... params) {
		List items = null;
		try {
		    // 10 is the page size. It must match the size check below that detects the last page.
		    items = LiuxueApi.getSomeonePosts(activity.userId, 10, keyword);
		} catch(Exception e) {
			Logger.error(activity.tag, e.toString(), e);
		}
		return items;
	}
	
	protected void showTeacherList(List items) {
		super.onPostExecute(items);
	
		activity.hideProgress();
		activity.loadMoreButton.setVisibility(View.VISIBLE);
		activity.loadMoreProgress.setVisibility(View.GONE);
		activity.listView.onRefreshComplete();
		
		if( items != null) {
			if (activity.loading) {
				activity.items = items;
			} else {
				if (activity.items == null) {
					activity.items = items;
				} else {
					// Appends in place, so the list held in activity.items must be mutable.
					activity.items.addAll(items);
				}
			}
			activity.adapter.setItems(activity.items);
			activity.adapter.notifyDataSetChanged();
			
			// A page with fewer than 10 items means no more remain. For example, 7 items turn the
			// button into no_more_items and make it unclickable, while exactly 10 keep it active,
			// so the next tap may return an empty page.
			if (items.size() < 10) {
				activity.loadMoreButton.setText(activity.getString(R.string.no_more_items));
				activity.loadMoreButton.setClickable(false);
			} else {
				activity.loadMoreButton.setText(activity.getString(R.string.load_more));
				activity.loadMoreButton.setClickable(true);
			}
		} else {
			ToastUtils.show( R.string.load_failed);
		}
	}
	
	@Override
	protected List doInBackground(Void... params) {
		return loadTeacherList(params);
	}

    protected void onPostExecute(List items) {
    	showTeacherList(items);
    }

    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    	activity.showProgress();
    	activity.loadMoreButton.setVisibility(View.GONE);
		activity.loadMoreProgress.setVisibility(View.VISIBLE);
    }
}
