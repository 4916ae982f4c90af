/*
 * Pull-to-refresh handler that reloads replies from the first page ("0"), setting loading so
 * ForumPageLoadTask replaces the reply list rather than appending to it.
 */
package com.mirito.liuxue.ui;

import com.hualong.framework.view.OnRefreshListener;

class ForumDetailRefreshListener implements OnRefreshListener {

    ForumDetailActivity activity;

    ForumDetailRefreshListener(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loading = true;
        activity.loadReplies("0");
    }

}
