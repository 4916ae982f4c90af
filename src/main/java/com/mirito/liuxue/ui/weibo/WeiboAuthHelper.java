package com.mirito.liuxue.ui.weibo;

import android.app.Activity;
import android.content.Intent;

import com.share.weibo.WeiboConfig;

/**
 * Starts the Weibo sign-in page. The session is saved by WeiboLoginActivity; the user info is not
 * fetched.
 */
public class WeiboAuthHelper {

    public static void authorize(Activity activity) {
        String accessUrl = WeiboConfig.authorizeUrl + "?display=mobile&client_id="
                + WeiboConfig.clientId + "&redirect_uri="
                + "http://www.redirect.example" + "&response_type=code";
        Intent intent = new Intent(activity, WeiboLoginActivity.class);
        intent.putExtra("URL", accessUrl);
        intent.putExtra("getuserinfo", false);
        activity.startActivity(intent);
    }
}
