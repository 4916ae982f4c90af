/*
 * Runs on each pull-to-refresh. It fetches comments through WeiboConfig with the saved access
 * token and activity.statusId. Back on the UI thread it ends the refresh, then either shows a
 * failure toast or replaces the list's contents.
 */
package com.mirito.liuxue.ui.weibo;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api2.SessionHelper;
import com.share.weibo.WeiboConfig;

import java.util.List;

/** Loads the comments of the activity's status into the list that its adapter shows. */
class CommentLoadTask extends AsyncTask<String, Void, List> {

    final WeiboCommentActivity activity;

    CommentLoadTask(WeiboCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List doInBackground(String... params) {
        try {
            return WeiboConfig.getInstance().comments(SessionHelper.getAccessToken(activity), activity.statusId);
        } catch (Exception e) {
            Logger.error(activity.TAG3, e.toString(), e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(List result) {
        // The refresh indicator is stopped first, so it also ends when the load fails.
        activity.listView.onRefreshComplete();
        if (result == null) {
            ToastUtils.show(R.string.message_fetch_comment_failed);
            return;
        }
        // The list is cleared and refilled in place rather than reassigned, so the adapter keeps
        // reading the same list object.
        activity.comments.clear();
        activity.comments.addAll(result);
        activity.adapter.notifyDataSetChanged();
    }
}
