/*
 * Relays share SDK outcomes to ShareActivity's handler in the same way as PlatformShareListener,
 * except for success. Success posts code 2, which ShareResultHandler handles by hiding the
 * progress and finishing without a toast.
 */
package com.mirito.liuxue.ui;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Share callback that finishes the activity without a success toast.
 *
 */
class TimelineShareListener implements PlatformActionListener {
    
    TimelineShareListener(ShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(Platform plat, int action) {
        // Code 0 only dismisses the dialog and hides the progress; the activity stays open.
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> result) {
        Message msg = new Message();
        // The result map is attached, though the handling of code 2 never reads msg.obj.
        msg.what = 2; // share completed
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        // Errors still post -1 with the throwable so the handler can show the WeChat-specific
        // message.
        t.printStackTrace();
        Message msg = new Message();
        msg.what = -1; // share failed
        msg.obj = t;
        activity.handler.sendMessage(msg);
    }
    
    final ShareActivity activity;
    
}
