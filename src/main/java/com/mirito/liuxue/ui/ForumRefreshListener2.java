package com.mirito.liuxue.ui;

import com.hualong.framework.view.OnRefreshListener;

class ForumRefreshListener2 implements OnRefreshListener {

    ForumDetailActivity activity;

    ForumRefreshListener2(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // true makes ForumPageLoadTask replace the replies, and "0" requests the first page.
        activity.loading = true;
        activity.loadReplies("0");
    }

}
