/*
 * Fetches the replies off the UI thread. onPreExecute shows the progress bar, and doInBackground
 * calls LiuxueApi with the activity's userId, the post's id, 10 and defaultId. onPostExecute hides
 * the bar, then either shows a failure toast or stores the list in activity.teachers and draws it.
 * A null result means the call threw, because every exception is logged and turned into null.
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
 * Loads the replies of the shown post (the first page, from defaultId) and lists them.
 */
class LoadItemTask extends AsyncTask<Void, Void, List> {

    final ItemDetailActivity activity;

    LoadItemTask(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected List doInBackground(Void... params) {
        try {
            // activity.message may be null; in that case null is sent as the id instead of
            // dereferencing the message.
            String messageId = activity.message == null ? null : activity.message.getMessageId();
            return LiuxueApi.getMessageReplies(activity.userId, messageId, 10, activity.defaultId);
        } catch (Exception e) {
            Logger.error(activity.logTag, "", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(List result) {
        activity.progressBar.setVisibility(View.GONE);
        if (result == null) {
            ToastUtils.show(R.string.message_fetch_comment_failed);
            return;
        }
        activity.teachers = result;
        activity.showTeachers();
        // loaded is set only after a list has been stored and shown, so a failed fetch leaves it
        // unchanged.
        activity.loaded = true;
    }
}
