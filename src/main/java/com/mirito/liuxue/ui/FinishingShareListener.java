package com.mirito.liuxue.ui;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Platform share callback finishing activity. 
 *
 */
class FinishingShareListener implements PlatformActionListener {
    
    FinishingShareListener(ShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(Platform platform, int action) {
        activity.handler.sendEmptyMessage(0);
    }

    /**
     * Posts code 1 with the result, which shows the toast and finishes, then code 2, which only
     * finishes.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        Message msg = new Message();
        msg.what = 1; // complete
        msg.obj = result;
        activity.handler.sendMessage(msg);
        activity.handler.sendEmptyMessage(2); // finish
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        error.printStackTrace();
        Message msg = new Message();
        msg.what = -1;
        msg.obj = error;
        activity.handler.sendMessage(msg);
    }
    
    final ShareActivity activity;
    
}
