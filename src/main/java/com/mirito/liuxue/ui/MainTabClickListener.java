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
        // Each tab button maps to a fixed tab name that switchTab must recognise. Clicks on any
        // other view are ignored.
        switch (v.getId()) {
            case R.id.write_message_radio:
                activity.switchTab("write");
                break;

            case R.id.forum_radio:
                activity.switchTab("forum");
                break;

            case R.id.post_radio:
                activity.switchTab("post");
                break;

            case R.id.teacher_radio:
                activity.switchTab("teacher");
                break;

            case R.id.user_info_radio:
                activity.switchTab("user");
                break;

            case R.id.more_setting_radio:
                activity.switchTab("settings");
                break;
        }
    }
}
