package com.mirito.liuxue.ui.weibo;

import android.view.View;

/** The button of the offline panel (no session) opens the sign-in page again. */
class RetryButtonClickListener implements View.OnClickListener {

    final WeiboActivity activity;

    RetryButtonClickListener(WeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WeiboAuthHelper.authorize(activity);
    }
}
