/*
 * Confirms leaving the activity: it first writes null under the stored header image path key and
 * then finishes.
 */
package com.mirito.liuxue.ui;

import android.content.DialogInterface;

import com.hualong.framework.util.PreferenceUtils;

class ExitConfirmListener implements
        android.content.DialogInterface.OnClickListener {
    final android.app.Activity activity;

    ExitConfirmListener(android.app.Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The path is cleared before finish() so no stale header image path remains once the
        // activity is gone.
        PreferenceUtils.putString(activity, "com.mirito.szrbhead_img_path", null);
        activity.finish();
    }
}
