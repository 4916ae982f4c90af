/*
 * Handles the publish screen's cancel, submit and teacher buttons. Cancel may offer to save a
 * draft, submit checks the content and login before the upload, and the teacher button opens a
 * picker for a result.
 */
package com.mirito.liuxue.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.R;

class PublishClickListener implements android.view.View.OnClickListener {
    final PublishActivity activity;

    PublishClickListener(PublishActivity publishActivity) {
        super();
        activity = publishActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_cancel:
                // The save prompt only shows for new content; a post opened from a draft
                // (draftPosition not -1) or an empty post closes right away.
                if (!TextUtils.isEmpty(activity.contentEdit.getText().toString()
                    .trim()) && activity.draftPosition == -1) {
                    activity.draftDialog.show();
                } else {
                    activity.finish();
                    activity.overridePendingTransition(0, R.anim.edit_button_group_hide);
                }
                break;
            case R.id.feedback_submit:
                // Whitespace-only content counts as empty and shows an inline error on the field.
                if (TextUtils.isEmpty(activity.contentEdit.getText().toString()
                    .trim())) {
                    activity.contentEdit.setError("请先输入内容!");
                }
                else {
                    PreferenceUtils.getBoolean(activity, "forward_sina",
                        false);
                    // A user who is not logged in is sent to the login screen first; request code
                    // 2 is how the activity recognises that result.
                    if (StringUtils.isNotEmpty(activity.userId)) {
                        activity.startUpload();
                    } else {
                        Intent intent = new Intent(activity,
                            LoginActivity.class);
                        activity.startActivityForResult(intent, 2);
                    }
                }
                break;
            case R.id.teacher_edit:
                Intent teacherIntent = new Intent(activity,
                    AtTeacherActivity.class);
                // The chosen teacher comes back as an activity result under teacherRequestCode.
                activity.startActivityForResult(teacherIntent,
                        activity.teacherRequestCode);
                break;
        }
    }
}
