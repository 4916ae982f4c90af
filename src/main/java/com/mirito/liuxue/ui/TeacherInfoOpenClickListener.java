/*
 * Handles a click on the teacher screen's signature text. With a fan count of exactly 5 it opens
 * TeacherDetailActivity carrying the whole UserInfo; otherwise it opens UserInfoActivity with only
 * the user id. It reads activity.teacher, which TeacherInfoLoadTask sets before attaching this
 * listener.
 */
package com.mirito.liuxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 签名点击监听器，打开老师详情或用户信息
 * 
 */
class TeacherInfoOpenClickListener implements View.OnClickListener {
	
	final TeacherInfoLoadTask task;
	
	TeacherInfoOpenClickListener(TeacherInfoLoadTask task){
		this.task = task;
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		
		if (task.activity.teacher.getFanCount() == 5) {
			intent = new Intent(task.activity, TeacherDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("com.mirito.szrbsruser", task.activity.teacher);
			intent.putExtras(bundle);
		} else {
			intent = new Intent(task.activity, UserInfoActivity.class);
			intent.putExtra("com.mirito.szrbsruser_id", task.activity.userId);
		}
		
		task.activity.startActivity(intent);
	}
}
