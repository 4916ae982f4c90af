package com.mirito.liuxue.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.model.ApiResult;

/**
 * Brings login results to the UI thread: the third-party account (THIRD_PARTY_OK, or any other
 * code for a failure or cancel), the SMS code request and the phone login.
 */
class LoginHandler extends Handler {
    static final int THIRD_PARTY_OK = 1;
    static final int CODE_RESULT = 2;
    static final int LOGIN_RESULT = 3;

    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case THIRD_PARTY_OK:
            new ThirdPartyLoginTask(activity).execute();
            break;
        case CODE_RESULT:
            ApiResult result = (ApiResult) msg.obj;
            if (isOk(result)) {
                activity.smsTimer.start();
            } else {
                ToastUtils.show(result != null && result.getResultCode() != null
                        ? result.getResultCode().getMessage() : "获取验证码失败");
            }
            break;
        case LOGIN_RESULT:
            loginResult(activity, (ApiResult) msg.obj);
            break;
        default:
            activity.progressDialog.dismiss();
            ToastUtils.show(R.string.login_fail);
            break;
        }
    }

    static boolean isOk(ApiResult result) {
        return result != null && result.getResultCode() != null && "0".equals(result.getResultCode().getCode());
    }

    /**
     * A logged-in account (its user id is the message) goes on to complete its profile, request 0.
     */
    static void loginResult(LoginActivity activity, ApiResult result) {
        activity.progressDialog.dismiss();
        if (isOk(result)) {
            Intent intent = new Intent(activity, LoginEditPersonalActivity.class);
            intent.putExtra("com.mirito.szrbsruser_id", result.getMessage());
            activity.startActivityForResult(intent, 0);
        } else if (result != null && result.getResultCode() != null) {
            ToastUtils.show(result.getResultCode().getMessage());
        } else {
            ToastUtils.show(R.string.login_fail);
        }
    }
}
