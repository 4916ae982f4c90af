/*
 * Relays share SDK outcomes to ShareActivity's handler as message codes: 0 for cancel, 1 with the
 * result map for success, and -1 with the throwable for failure. ShareResultHandler turns code 1
 * into a success toast and finishes the activity.
 */
package com.mirito.liuxue.ui;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Platform share callback.
 *
 */
class PlatformShareListener implements PlatformActionListener {
    
    PlatformShareListener(ShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(Platform platform, int action) {
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        // The stack trace is printed for the log before posting; the handler then uses the
        // throwable's type to choose the toast.
        error.printStackTrace();
        Message msg = new Message();
        msg.what = -1;
        msg.obj = error;
        activity.handler.sendMessage(msg);
    }
    
    final ShareActivity activity;
    
}
