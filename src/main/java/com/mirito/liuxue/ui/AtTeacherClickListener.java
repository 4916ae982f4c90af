/*
 * Handles the teacher picker's title bar. The left button closes the screen, and the right one
 * returns the selected teacher ids and names as RESULT_OK data before finishing.
 */
package com.mirito.liuxue.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;

class AtTeacherClickListener implements View.OnClickListener {

	final AtTeacherActivity activity;
	
	AtTeacherClickListener(AtTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			activity.finish();
			break;
		case R.id.title_btn_right:
			// The extras below read selectedIds and selectedNames after collectSelected returns
			// true. On false the screen stays open and a toast is shown.
			boolean status = activity.collectSelected();
			if (status) {
				Intent data = new Intent();
				data.putExtra("com.mirito.szrbteachers_id", activity.selectedIds);
				data.putExtra("com.mirito.szrbteachers_name", activity.selectedNames);
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			} else {
				ToastUtils.showToast(R.string.at_teacher_empty);
			}
			break;
		default:
			break;
		}
	}

}
