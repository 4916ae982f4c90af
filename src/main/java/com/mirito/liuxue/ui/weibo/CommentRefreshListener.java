/*
 * Each pull starts a new CommentLoadTask. The empty String array matches the task's parameter
 * type, and the task never reads it.
 */
package com.mirito.liuxue.ui.weibo;

import com.hualong.framework.view.OnRefreshListener;

/** Pull to refresh reloads the comments. */
class CommentRefreshListener implements OnRefreshListener {

    final WeiboCommentActivity activity;

    CommentRefreshListener(WeiboCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new CommentLoadTask(activity).execute(new String[0]);
    }
}
