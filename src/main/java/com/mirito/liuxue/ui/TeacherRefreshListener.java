/*
 * On pull-to-refresh, sets TeacherActivity's loading flag, which LoadTeacherListTask reads to
 * replace rather than append, then reloads from page id "0".
 */
package com.mirito.liuxue.ui;

import com.hualong.framework.view.OnRefreshListener;

/**
 * Called when list should refresh.
 */
class TeacherRefreshListener implements OnRefreshListener {
    
    TeacherRefreshListener(TeacherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        activity.loading = true;
        activity.loadPage("0");
    }
    
    final TeacherActivity activity;

}
