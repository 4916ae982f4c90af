/*
 * Fetches one page of a timeline on a background thread and applies it to the owning activity on
 * the main thread. doInBackground reads the uid for the activity's current category and the
 * session token, and turns any failure into a null result. onPostExecute then updates the loading
 * view, the refresh state, weiboList and the adapter, all of which belong to the activity.
 */
package com.mirito.liuxue.ui.weibo;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api2.SessionHelper;
import com.share.weibo.WeiboConfig;

import java.util.List;

/**
 * Loads one page (20 statuses) of the chosen category's timeline. Page 1 replaces the list, later
 * pages are appended.
 */
class WeiboLoadTask extends AsyncTask<Void, Void, List> {

    final WeiboActivity activity;
    private final int page;

    /**
     * Defaults to page 1, so a task built this way replaces the list instead of appending to it.
     */
    WeiboLoadTask(WeiboActivity activity) {
        this(activity, 1);
    }

    WeiboLoadTask(WeiboActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    protected List doInBackground(Void... params) {
        try {
            // The uid is read from values at index pageCount when the task runs, not when it is
            // created. Only one uid goes into the array timeline takes.
            String[] uids = { activity.values[activity.pageCount] };
            return WeiboConfig.getInstance().timeline(SessionHelper.getAccessToken(activity), uids, page);
        } catch (Exception e) {
            Logger.error(activity.TAG, e.toString(), e);
            // A null result tells onPostExecute to show the fetch-failed toast and leave the
            // current list as it was.
            return null;
        }
    }

    @Override
    protected void onPostExecute(List result) {
        // The loading view and the refresh state are cleared before the null check, so they end on
        // failure too.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        if (result == null) {
            ToastUtils.show(R.string.message_timeline_fetch_failed);
            return;
        }
        // A null weiboList is handled like page 1, so a later page that arrives before any first
        // page becomes the list instead of calling addAll on null.
        if (page == 1 || activity.weiboList == null) {
            activity.weiboList = result;
        } else {
            activity.weiboList.addAll(result);
        }
        // The adapter gets the very list object that activity.weiboList holds, along with the page
        // number.
        activity.adapter.setList(activity.weiboList, page);
        activity.adapter.notifyDataSetChanged();
    }
}
