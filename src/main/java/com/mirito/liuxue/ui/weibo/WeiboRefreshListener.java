/*
 * Passes the list's pull-to-refresh callback on to WeiboActivity.loadWeibos. It keeps no state
 * beyond the activity reference.
 */
package com.mirito.liuxue.ui.weibo;

import com.hualong.framework.view.OnRefreshListener;

/** Pull to refresh reloads the first page. */
class WeiboRefreshListener implements OnRefreshListener {

    final WeiboActivity activity;

    WeiboRefreshListener(WeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadWeibos();
    }
}
