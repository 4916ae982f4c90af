/*
 * Runs after LoginWebViewClient has captured activity.code. In the background it exchanges the
 * code through WeiboConfig, saves the session and, if asked, fetches the account. On the UI thread
 * it sets the activity result and finishes either way. Any exception yields null, which clears the
 * session, shows the login_fail toast and reports RESULT_CANCELED.
 */
package com.mirito.liuxue.ui.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api2.SessionHelper;
import com.share.weibo.WeiboConfig;

/**
 * Trades the sign-in code for an access token, keeps it as the Weibo session and, when asked
 * (fetchUserInfo), returns the account to LoginActivity: id, name, headimg, des and gender.
 */
class LoginTask extends AsyncTask<Void, Void, Intent> {
    final WeiboLoginActivity activity;

    LoginTask(WeiboLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Intent doInBackground(Void... params) {
        try {
            com.a.a.d token = WeiboConfig.getInstance().accessToken(activity.code);
            SessionHelper.saveSession(token, activity);
            Intent data = new Intent();
            if (activity.fetchUserInfo) {
                // Passes the value of token.a() to WeiboConfig.user; the five accessors of its
                // result become the reply extras.
                com.a.a.a.c user = WeiboConfig.getInstance().user(token.a());
                data.putExtra("id", user.b());
                data.putExtra("name", user.a());
                data.putExtra("headimg", user.c());
                data.putExtra("des", user.d());
                data.putExtra("gender", user.e());
            }
            return data;
        } catch (Exception e) {
            Logger.error(activity.TAG5, e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Intent data) {
        if (data != null) {
            activity.setResult(Activity.RESULT_OK, data);
        } else {
            // Clears any session that saveSession may already have stored before a later step
            // threw.
            SessionHelper.clearSession(activity);
            ToastUtils.show(R.string.login_fail);
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
