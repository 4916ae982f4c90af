/*
 * Turns share outcome codes posted by the platform listeners into UI changes on ShareActivity.
 * Every message dismisses the progress dialog, and each known code also hides the progress. Code
 * -1 picks an error toast by exception type, 0 does nothing more, 1 shows a success toast and
 * finishes, and 2 finishes without a toast.
 */
package com.mirito.liuxue.ui;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;

/**
 * Update UI/finish activity after sharing finished.
 */
class ShareResultHandler extends Handler {
    
    ShareResultHandler(ShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dismissed before the switch, so even an unknown code closes the dialog.
        activity.progressDialog.dismiss();
        
        switch (msg.what) {
            case -1: // share failed
                activity.hideProgress();
                // A missing WeChat client and an unsupported timeline both show the no-WeChat
                // message; any other failure shows the generic share-failed message.
                if (msg.obj instanceof WechatClientNotExistException) {
                    ToastUtils.show(activity.getString(R.string.share_no_wechat));
                } else if (msg.obj instanceof WechatTimelineNotSupportedException){
                    ToastUtils.show(activity.getString(R.string.share_no_wechat));
                } else {
                    ToastUtils.show(activity.getString(R.string.share_failed));
                }
                break;
            
            case 0: // share cancelled
                activity.hideProgress();
                break;
            
            case 1: // share completed
                activity.hideProgress();
                ToastUtils.show("分享成功");
                activity.finish();
                break;
            
            // Code 2 is posted either alone, for a finish without a toast, or right after code 1.
            case 2: // share completed
                activity.hideProgress();
                activity.finish();
                break;
        }
    }
    
    final ShareActivity activity;
    
}
