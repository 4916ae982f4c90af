/*
 * Forwards share results to the settings activity's handler as messages, so the activity reacts to
 * them in its handler code.
 */
package com.mirito.liuxue.ui;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
    final SettingsActivity activity;

    ShareActionListener(SettingsActivity settingsActivity) {
        super();
        activity = settingsActivity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        //通知操作被取消
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onComplete(Platform platform, int action,
            HashMap<String, Object> res) {
        //通知操作完成
        Message msg = new Message();
        // what 1 means success, and the platform's result map is attached as obj.
        msg.what = 1;
        msg.obj = res;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        //t返回操作错误原因
        t.printStackTrace();
        Message msg = new Message();
        // what -1 means failure, and the Throwable is attached so the handler can read the cause.
        msg.what = -1;
        msg.obj = t;
        activity.handler.sendMessage(msg);
    }
}
