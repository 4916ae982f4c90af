package com.mirito.liuxue.ui;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;

/**
 * Likes the shown post; on success the like button shows the liked icon and the next tap unlikes.
 */
class FollowTask extends AsyncTask<Void, Void, Boolean> {

    final ItemDetailActivity activity;

    private final String messageId;
    private final String userId;

    FollowTask(ItemDetailActivity activity, String messageId, String userId) {
        this.activity = activity;
        this.messageId = messageId;
        this.userId = userId;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            return LiuxueApi.addLikedMessage(messageId, userId);
        } catch (Exception e) {
            Logger.error(activity.logTag, "", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (ok) {
            activity.following = false;
            activity.collectView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_icon_like_active, 0, 0, 0);
            ToastUtils.show(R.string.detail_like_done);
        } else {
            ToastUtils.show(R.string.detail_like_failed);
        }
    }
}
