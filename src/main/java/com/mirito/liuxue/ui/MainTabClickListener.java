/*
 * Maps each bottom-bar button to the tab name that MainActivity switches to; ids not matched leave
 * the current tab as it is.
 */
package com.mirito.liuxue.ui;

import android.view.View;

import com.mirito.liuxue.R;

class MainTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainTabClickListener(MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Tab names are plain strings, so they must match exactly the names switchTab recognises.
        switch (v.getId()) {
            case R.id.write_btn:
                activity.switchTab("write");
                break;

            case R.id.tab_forum:
                activity.switchTab("forum");
                break;

            case R.id.tab_post:
                activity.switchTab("post");
                break;

            case R.id.tab_teacher:
                activity.switchTab("teacher");
                break;

            case R.id.tab_user:
                activity.switchTab("user");
                break;

            case R.id.tab_setting:
                // This id is the one case where the name differs: tab_setting switches to
                // "settings".
                activity.switchTab("settings");
                break;
        }
    }
}
