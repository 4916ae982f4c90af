package com.mirito.liuxue.ui;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Share listener which after complete finishes activity.
 *
 */
class FinishingTimelineShareListener implements PlatformActionListener {
    
    /**
     * Has the same behavior as FinishingShareListener: code 1 and then code 2 are posted on
     * success, and cancel and error are mapped the same way.
     */
    FinishingTimelineShareListener(ShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(Platform plat, int action) {
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> result) {
        Message msg = new Message();
        msg.what = 1; // share completed
        msg.obj = result;
        activity.handler.sendMessage(msg);
        // Code 2 finishes without a second toast.
        activity.handler.sendEmptyMessage(2); // finish activity
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        t.printStackTrace();
        Message msg = new Message();
        msg.what = -1; // share failed
        msg.obj = t;
        activity.handler.sendMessage(msg);
    }
    
    final ShareActivity activity;
    
}
