/*
 * Handles taps on the settings rows. Each row either builds an intent or leaves it null; logout
 * instead shows a confirmation dialog and returns at once. Any intent is then started in one
 * place, where a missing handler is logged.
 */
package com.mirito.liuxue.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.ui.WebBrowserActivity;
import com.mirito.liuxue.R;

class SettingsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsClickListener(SettingsActivity settingsActivity) {
        super();
        activity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.settings_about:
                intent = new Intent(activity, WebBrowserActivity.class);
                intent.putExtra(
                    "url",
                    "http://app.example/about/about.html");
                break;
            case R.id.settings_cache:
                intent = new Intent(activity, DraftListActivity.class);
                break;
            case R.id.settings_feedback:
                try {
                    // Builds an app-store link to this app's own package so the user can rate or
                    // comment on it.
                    String url = "market://details?id="
                        + activity.getApplication().getPackageName();
                    Logger.debug(activity.tag, "Feedback URL: " + url);
                    Uri uri = Uri.parse(url);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                }
                catch (Exception e) {
                    // On any error the intent stays null, so nothing is started.
                    Logger.error(activity.tag, e.getMessage(), e);
                    intent = null;
                }
                break;

            case R.id.more_text:
                // This row has no action, so the tap does nothing.
                intent = null;
                break;

            case R.id.settings_logout:
                new AlertDialog.Builder(activity).setTitle("提示")
                    .setMessage("是否确定退出登录?")
                    .setPositiveButton("退出",
                        new LogoutClickListener(this))
                    .setNegativeButton("取消",
                        new CancelClickListener(this))
                    .show();
                // The early return skips the shared startActivity step, since logout only shows
                // the dialog here.
                return;

        }
        if (intent != null) {
            try {
                activity.startActivity(intent);
            }
            catch (ActivityNotFoundException e) {
                // No app takes the intent, such as a device without an app-store client.
                Logger.error(activity.tag, e.getMessage(), e);
            }
        }
    }
}
