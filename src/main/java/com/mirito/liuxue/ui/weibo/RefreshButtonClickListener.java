package com.mirito.liuxue.ui.weibo;

import android.view.View;

/** The refresh button shows the loading panel and reloads the first page. */
class RefreshButtonClickListener implements View.OnClickListener {

    final WeiboActivity activity;

    RefreshButtonClickListener(WeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadWeibos();
    }
}
