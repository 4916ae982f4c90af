package com.mirito.liuxue.ui;

import android.os.AsyncTask;

import java.io.File;

import org.json.JSONObject;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.share.weibo.WeiboConfig;

/**
 * Uploads the typed text and the image at sharePath through WeiboConfig. The result is shown as a
 * toast, and the activity finishes only on success.
 */
class ShareUploadTask extends AsyncTask<Void, Void, String> {
    
    ShareUploadTask(ShareActivity activity) {
        this.activity = activity;
    }

    /**
     * Upload weibo share.
     */
    protected String uploadShare(Void... arg0) {
        WeiboConfig weiboConfig = WeiboConfig.getInstance();
        String message = activity.contentEdit.getText().toString();
        
        String retval = null;
        try {
            // A null sharePath makes the File constructor throw. That lands in the failure branch
            // like any upload error.
            weiboConfig.upload(message, new File(activity.sharePath));
            retval = activity.getString(R.string.msg_share_sent);
        } catch (Exception e) {
            retval = activity.getString(R.string.msg_share_failed);
            Logger.error("ShareActivity", e.getMessage(), e);
            
            try {
                // Takes the outermost {...} from the exception message and appends its "error"
                // field. For example, 'fail {"error":"x"}' adds "\nx". With no braces or a null
                // message, this throws, and the throw is swallowed so only the generic text
                // remains.
                String msg = e.getMessage().substring(e.getMessage().indexOf("{"), e.getMessage().lastIndexOf("}") + 1);
                JSONObject json = new JSONObject(msg);
                
                if (json.has("error")) {
                    retval += "\n";
                    retval += json.getString("error");
                }
                
            } catch (Exception ex) {}
        }
        
        return retval;
    }

    protected void showResult(String result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
        ToastUtils.show(result);
        
        // Success is detected by string equality with msg_share_sent, so any failure text leaves
        // the activity open.
        if (result.equals(activity.getString(R.string.msg_share_sent))) {
            activity.finish();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return uploadShare(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.show();
    }
    
    final ShareActivity activity;
    
}
