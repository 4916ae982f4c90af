package com.mirito.liuxue.ui.weibo;

import android.os.Handler;
import android.os.Looper;

/** The detail screen's main-thread handler; no messages are posted to it. */
class DetailHandler extends Handler {

    final WeiboDetailActivity activity;

    DetailHandler(WeiboDetailActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
