package com.mirito.liuxue.ui.weibo;

import android.view.KeyEvent;
import android.view.View;

/**
 * The title bar's left button works as Back: one page back in the sign-in page, or close.
 */
class LeftButtonClickListener implements View.OnClickListener {
    final WeiboLoginActivity activity;

    LeftButtonClickListener(WeiboLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
