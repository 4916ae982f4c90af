package com.mirito.liuxue.ui;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;

/**
 * Takes back the like of the shown post; on success the like button shows the plain icon again.
 */
class UnfollowTask extends AsyncTask<Void, Void, Boolean> {

    final ItemDetailActivity activity;

    private final String messageId;
    private final String userId;

    UnfollowTask(ItemDetailActivity activity, String messageId, String userId) {
        this.activity = activity;
        this.messageId = messageId;
        this.userId = userId;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            return LiuxueApi.deleteLikedMessage(messageId, userId);
        } catch (Exception e) {
            Logger.error(activity.logTag, "", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (ok) {
            activity.following = true;
            activity.collectView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_icon_like, 0, 0, 0);
            ToastUtils.show(R.string.detail_unlike_done);
        } else {
            ToastUtils.show(R.string.detail_unlike_failed);
        }
    }
}
