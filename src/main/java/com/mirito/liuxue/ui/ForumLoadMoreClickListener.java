/*
 * Footer "load more" handler: it clears the activity's loading flag so the next page is appended,
 * then requests replies after the id of the last loaded item.
 */
package com.mirito.liuxue.ui;

import android.view.View;

import com.hualong.framework.log.Logger;

class ForumLoadMoreClickListener implements View.OnClickListener {

    ForumDetailActivity activity;

    ForumLoadMoreClickListener(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.loading = false;
            String lastId = activity.lastIdOf(activity.replies);
            activity.loadReplies(lastId);
        } catch (Exception e) {
            // A failure, for example inside lastIdOf, is only logged, and the click then starts no
            // load.
            Logger.error(activity.tag, "", e);
        }
    }

}
