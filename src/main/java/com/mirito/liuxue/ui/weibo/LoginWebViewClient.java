package com.mirito.liuxue.ui.weibo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mirito.liuxue.api2.SessionHelper;

/**
 * Watches the sign-in page for the redirect back to the app: with a code it trades it for a
 * token (LoginTask); without one the sign-in was refused and the screen closes cancelled.
 */
class LoginWebViewClient extends WebViewClient {
    final WeiboLoginActivity activity;

    LoginWebViewClient(WeiboLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (url.startsWith("http://www.redirect.example")) {
            view.stopLoading();
            activity.code = activity.extractCode(url);
            if (activity.code != null) {
                activity.loginTask = new LoginTask(activity);
                activity.loginTask.execute();
            } else {
                SessionHelper.clearSession(activity);
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
            return;
        }
        super.onPageStarted(view, url, favicon);
    }
}
