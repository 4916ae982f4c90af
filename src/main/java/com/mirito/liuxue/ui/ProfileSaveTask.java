/*
 * Sends the edited profile in the background and, on success, stores the returned value as the
 * user id and closes the screen with RESULT_OK.
 */
package com.mirito.liuxue.ui;

import android.app.Activity;
import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.model.ApiResult;

class ProfileSaveTask extends AsyncTask<Void, Void, ApiResult> {
    final LoginEditPersonalActivity activity;

    ProfileSaveTask(LoginEditPersonalActivity loginEditPersonalActivity) {
        super();
        activity = loginEditPersonalActivity;
    }

    @Override
    protected ApiResult doInBackground(Void... params) {
        return login(params);
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        handleLoginResult(result);
    }

    /**
     * Sends the user id, signature, nickname and chosen gender; an exception is logged and gives a
     * null result.
     */
    protected ApiResult login(Void... params) {
        ApiResult response = null;
        try {
            response = LiuxueApi.updateUserInfo(activity.userId,
                activity.signature,
                activity.nickname,
                activity.selectedGender);
        }
        catch (Exception e) {
            Logger.error(activity.TAG, e.toString());
        }
        return response;
    }

    protected void handleLoginResult(ApiResult result) {
        super.onPostExecute(result);
        // A null result or a missing result code shows nothing to the user and keeps the screen
        // open.
        if (result != null && result.getResultCode() != null) {
            // Code "0" means success; the result's message field is saved under the user id key.
            if ("0".equals(result.getResultCode().getCode())) {
                PreferenceUtils.putString(activity, "com.mirito.szrbuser_id", result.getMessage());
                ToastUtils.show(activity.getString(R.string.login_success));
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            else {
                // Any other code shows the server's own message, and the screen stays open so the
                // user can try again.
                ToastUtils.show(result.getResultCode().getMessage());
            }
        }
    }
}
