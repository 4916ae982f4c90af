/*
 * Runs the like or unlike request off the main thread. On the UI thread it then updates
 * activity.following, the like button's left icon and a toast. The direction is fixed when the
 * task is constructed.
 */
package com.mirito.liuxue.ui;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;

/**
 * Likes the shown post, or takes the like back (UnfollowTask); on success the like button shows
 * the new state and the next tap does the opposite.
 */
class FollowTask extends AsyncTask<Void, Void, Boolean> {

    final ItemDetailActivity activity;

    private final String messageId;
    private final String userId;
    private final boolean like;

    FollowTask(ItemDetailActivity activity, String messageId, String userId) {
        // The three-argument form always likes.
        this(activity, messageId, userId, true);
    }

    FollowTask(ItemDetailActivity activity, String messageId, String userId, boolean like) {
        this.activity = activity;
        this.messageId = messageId;
        this.userId = userId;
        this.like = like;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // An exception is logged and treated as failure. Nothing in the activity changes, and
            // only the failure toast shows.
            return like ? LiuxueApi.addLikedMessage(messageId, userId)
                    : LiuxueApi.deleteLikedMessage(messageId, userId);
        } catch (Exception e) {
            Logger.error(activity.logTag, "", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (ok) {
            // After a successful like, following becomes false; after an unlike it becomes true.
            activity.following = !like;
            // Only the left drawable is set. Passing 0 for the others clears any top, right or
            // bottom icon.
            activity.collectView.setCompoundDrawablesWithIntrinsicBounds(
                    like ? R.drawable.btn_icon_like_active : R.drawable.btn_icon_like, 0, 0, 0);
            ToastUtils.show(like ? R.string.do_like_completed : R.string.delete_like_completed);
        } else {
            ToastUtils.show(like ? R.string.do_like_failed : R.string.delete_like_failed);
        }
    }
}
