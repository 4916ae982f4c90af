/*
 * Closes the recent-interaction screen when its back button is tapped; other ids are ignored.
 */
package com.mirito.liuxue.ui;

import android.view.View;

import com.mirito.liuxue.R;

class RecentInteractionClickListener implements View.OnClickListener {
    final RecentInteractionActivity activity;

    RecentInteractionClickListener(RecentInteractionActivity recentInteractionActivity) {
        super();
        activity = recentInteractionActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                activity.finish();
                break;
        }
    }
}
