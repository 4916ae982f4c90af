/*
 * Acts only at its end: ticks do nothing, and when the countdown finishes it picks the next screen
 * from activity.isLoggedIn().
 */
package com.mirito.liuxue.ui;

import android.content.Intent;
import android.os.CountDownTimer;

/**
 * Ends the splash: a signed-in user goes to MainActivity, anyone else to LoginActivity.
 */
class SplashTimer extends CountDownTimer {
    final LauncherActivity activity;

    SplashTimer(LauncherActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Class<?> next = activity.isLoggedIn() ? MainActivity.class : LoginActivity.class;
        activity.startActivity(new Intent(activity, next));
        // Finishing the launcher removes the splash from the back stack, so Back from the next
        // screen does not return to it.
        activity.finish();
    }
}
