/*
 * Handles a pull-to-refresh on the teacher list by setting the activity's loading flag and then
 * reloading the list from "0".
 */
package com.mirito.liuxue.ui;

import com.hualong.framework.view.OnRefreshListener;

class AtTeacherRefreshListener implements OnRefreshListener {
    final AtTeacherActivity activity;

    AtTeacherRefreshListener(AtTeacherActivity atTeacherActivity) {
        super();
        activity = atTeacherActivity;
    }

    @Override
    public void onRefresh() {
        activity.loading = true;
        activity.loadTeachers("0");
    }
}
