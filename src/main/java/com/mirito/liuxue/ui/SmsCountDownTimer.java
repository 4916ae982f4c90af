/*
 * Started by LoginHandler after a successful code request. Each tick disables the send button and
 * records the whole seconds left, and onFinish re-enables the button and resets retryCount to 0.
 */
package com.mirito.liuxue.ui;

import android.os.CountDownTimer;

import com.mirito.liuxue.R;

/**
 * Keeps the send-code button disabled while counting down; retryCount holds the seconds left.
 */
class SmsCountDownTimer extends CountDownTimer {
    final LoginActivity activity;

    SmsCountDownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,400 ms left gives 59.
        activity.retryCount = (int) (millisUntilFinished / 1000);
        activity.findViewById(R.id.btn_send).setEnabled(false);
    }

    @Override
    public void onFinish() {
        activity.retryCount = 0;
        activity.findViewById(R.id.btn_send).setEnabled(true);
    }
}
