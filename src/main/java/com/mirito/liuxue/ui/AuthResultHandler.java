/*
 * Refreshes the Sina forwarding checkbox of SettingsActivity when a message arrives and shows a
 * toast for the message code. On every message the checkbox follows activity.platform.isValid(),
 * and forward_sina is stored as true only when the platform is valid.
 */
package com.mirito.liuxue.ui;

import android.os.Handler;
import android.os.Message;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.view.ToastUtils;

/**
 * Update UI after Sina auth finished.
 */
class AuthResultHandler extends Handler {
    
    AuthResultHandler(SettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        if (activity.platform.isValid()) {
            activity.forwardSinaBox.setChecked(true);
            PreferenceUtils.putBoolean(activity, "forward_sina", true);
        } else {
            // A failed or cancelled authorization unchecks the box but leaves the stored
            // forward_sina value as it was.
            activity.forwardSinaBox.setChecked(false);
        }
        
        // Codes other than -1 and 1 show no toast.
        switch (msg.what) {
            case -1:
                ToastUtils.show("授权失败");
                break;
            
            case 1:
                ToastUtils.show("授权成功");
                break;
        }
    }
    
    final SettingsActivity activity;
    
}
