/*
 * Fetches one post for the detail screen. The progress indicator is shown before the request and
 * hidden in onPostExecute on both outcomes. LiuxueApi.getMessageDetail runs off the main thread
 * with activity.userId and the given id.
 */
package com.mirito.liuxue.ui;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.model.Message;

/**
 * Loads one post by its id for the detail screen, then shows it (which also loads its replies).
 */
class LoadDetailTask extends AsyncTask<Void, Void, Message> {

    final ItemDetailActivity activity;

    private final String messageId;

    LoadDetailTask(ItemDetailActivity activity, String messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }

    @Override
    protected Message doInBackground(Void... params) {
        try {
            return LiuxueApi.getMessageDetail(activity.userId, messageId);
        } catch (Exception e) {
            Logger.error(activity.logTag, "", e);
            // Exceptions are handled the same as an empty result: a failure toast.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Message result) {
        activity.hideProgress();
        if (result == null) {
            // On failure activity.message keeps its earlier value.
            ToastUtils.show(R.string.get_message_failed);
            return;
        }
        // Later tasks such as CommentTask take the post id from activity.message, so replies
        // target this loaded post.
        activity.message = result;
        activity.populateDetail();
    }
}
