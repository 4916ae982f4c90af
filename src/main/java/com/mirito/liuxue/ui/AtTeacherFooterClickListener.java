package com.mirito.liuxue.ui;

import android.view.View;

import com.hualong.framework.log.Logger;

/**
 * Load more click listener of the teacher picker, continues after the last loaded teacher.
 */
class AtTeacherFooterClickListener implements View.OnClickListener {

    final AtTeacherActivity activity;

    AtTeacherFooterClickListener(AtTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // loading false makes the task append the next page.
        try {
            activity.loading = false;
            activity.loadTeachers(activity.lastIdOf(activity.teachers));
        } catch (Exception e) {
            Logger.error(activity.tag, "", e);
        }
    }
}
