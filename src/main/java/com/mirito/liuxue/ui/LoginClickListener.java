package com.mirito.liuxue.ui;

import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.model.ApiResult;

/**
 * Login screen buttons: ask for an SMS code, log in with phone and code, or start a third-party
 * login. Server calls run on a worker thread and answer through activity.handler.
 */
class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_send:
            sendCode();
            break;
        case R.id.btn_submit:
            login();
            break;
        case R.id.btn_weibo:
            activity.startWeiboLogin();
            break;
        case R.id.btn_qzone:
            activity.startQZoneLogin();
            break;
        case R.id.btn_tencent:
            activity.startTencentLogin();
            break;
        case R.id.btn_renren:
            activity.startRenrenLogin();
            break;
        }
    }

    private void sendCode() {
        String phone = checkedPhone();
        if (phone != null) {
            call(LoginHandler.CODE_RESULT, phone, null);
        }
    }

    private void login() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        String code = activity.codeInput.getText().toString().trim();
        if (code.length() == 0) {
            ToastUtils.show(R.string.user_code_error);
            return;
        }
        activity.showLoading();
        call(LoginHandler.LOGIN_RESULT, phone, code);
    }

    /**
     * The phone typed in, or null after a toast when it is empty or not 11 digits.
     */
    private String checkedPhone() {
        String phone = activity.phoneInput.getText().toString().trim();
        if (phone.length() == 0) {
            ToastUtils.show(R.string.user_phone_error);
            return null;
        }
        if (!phone.matches("\\d{11}")) {
            ToastUtils.show(R.string.user_phone_invalid);
            return null;
        }
        return phone;
    }

    /**
     * Without a code it asks for one, with a code it logs in; the result (null on failure) goes
     * to the handler as message what.
     */
    private void call(final int what, final String phone, final String code) {
        new Thread() {
            @Override
            public void run() {
                ApiResult result = null;
                try {
                    result = code == null ? LiuxueApi.getVerificationCode(phone) : LiuxueApi.login(phone, code);
                } catch (Exception e) {
                    Logger.error(LoginActivity.TAG, e.toString());
                }
                activity.handler.obtainMessage(what, result).sendToTarget();
            }
        }.start();
    }
}
