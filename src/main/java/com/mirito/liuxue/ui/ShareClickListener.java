/*
 * Dispatches the share button by activity.shareType. Type 0 uploads through ShareUploadTask when
 * SessionHelper reports a session and starts WeiboAuthHelper authorization otherwise. Types 1 to 4
 * call the matching ShareActivity share methods.
 */
package com.mirito.liuxue.ui;

import android.view.View;

import com.mirito.liuxue.ui.weibo.WeiboAuthHelper;
import com.mirito.liuxue.api2.SessionHelper;

/**
 * Share button click listener that share on selected share platfom.
 */
class ShareClickListener implements View.OnClickListener {
    
    ShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other shareType value does nothing.
        switch (activity.shareType) {
            case 0:
                if (SessionHelper.isLoggedIn(activity)) {
                    new ShareUploadTask(activity).execute();
                } else {
                    WeiboAuthHelper.authorize(activity);
                }
                break;
                
            case 1:
                activity.shareToTencentWeibo();
                break;
            
            case 2:
                activity.shareToWechat();
                break;
                
            case 3:
                activity.shareToWechatMoments();
                break;
                
            case 4:
                activity.shareByEmail();
                break;
        }
    }
    
    final ShareActivity activity;
    
}
