/*
 * Started by LoginHandler on THIRD_PARTY_OK, after PlatformLoginListener has filled the activity's
 * account fields. It shows the loading dialog, sends those fields through LiuxueApi.uploadUserInfo
 * in the background, and hands the result to LoginHandler.loginResult, the same path the phone
 * login takes.
 */
package com.mirito.liuxue.ui;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.model.ApiResult;

/**
 * Uploads the third-party account held by the activity, then goes on as a phone login does.
 */
class ThirdPartyLoginTask extends AsyncTask<Void, Void, ApiResult> {
    final LoginActivity activity;

    ThirdPartyLoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.showLoading();
    }

    @Override
    protected ApiResult doInBackground(Void... params) {
        try {
            return LiuxueApi.uploadUserInfo(activity.nickname, activity.platformUserId, activity.oauthBy,
                    activity.avatarUrl, activity.gender, activity.description);
        } catch (Exception e) {
            // A failure becomes a null result, which loginResult answers by dismissing the dialog
            // and showing the login_fail toast.
            Logger.error(LoginActivity.TAG, e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        LoginHandler.loginResult(activity, result);
    }
}
