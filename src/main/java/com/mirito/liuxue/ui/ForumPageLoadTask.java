/*
 * Fetches one page of up to 10 messages for the activity's tag, starting after lastId, off the UI
 * thread. While the task runs, the footer shows a progress bar in place of its button. The page
 * either replaces the activity's replies (when its loading flag is set, as on refresh) or is
 * appended to them. The adapter is then refreshed and the footer button relabelled.
 */
package com.mirito.liuxue.ui;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;

import java.util.List;

class ForumPageLoadTask extends AsyncTask<Void, Void, List> {

    /**
     * Paging cursor passed to the API; the refresh listener passes "0" for the first page.
     */
    private String lastId;
    ForumDetailActivity activity;
    
    public ForumPageLoadTask(ForumDetailActivity activity, String lastId){
        this.activity = activity;
        this.lastId = lastId;
    }
    
    @Override
    protected List doInBackground(Void... params) {
        List avoList = null;
        try {
            avoList = LiuxueApi.getTagMessages(activity.userId, activity.tagId, 10, lastId);
        } catch (Exception te) {
            Logger.error(activity.tag, te.toString(), te);
        }
        return avoList;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress();

        activity.footerButton.setVisibility(View.GONE);
        activity.footerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(List msgs) {
        super.onPostExecute(msgs);
        activity.hideProgress();

        activity.footerButton.setVisibility(View.VISIBLE);
        activity.footerProgress.setVisibility(View.GONE);

        activity.listView.onRefreshComplete();
        if (msgs != null) {
            // A set loading flag means a refresh, so old replies are dropped; otherwise the page
            // is appended, or adopted if nothing was loaded yet.
            if (activity.loading) {
                activity.replies = msgs;
            } else if (activity.replies == null) {
                activity.replies = msgs;
            } else {
                activity.replies.addAll(msgs);
            }
            activity.adapter.setItems(activity.replies);
            activity.adapter.notifyDataSetChanged();

            // A short page, for example 7 of 10, is taken as the end: the button reads no_more and
            // stops taking clicks. A full page of 10 re-enables it.
            if (msgs.size() < 10) {
                activity.footerButton.setText(activity.getString(R.string.no_more));
                activity.footerButton.setClickable(false);
            }else{
                activity.footerButton.setText(activity.getString(R.string.load_more));
                activity.footerButton.setClickable(true);
            }
            
        } else {
            ToastUtils.show(R.string.load_messages_failed);
        }
    }

}
