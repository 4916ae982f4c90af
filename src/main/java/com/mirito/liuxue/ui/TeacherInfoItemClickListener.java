/*
 * Opens ItemDetailActivity for a tapped list row, passing the row's Message in a Bundle under the
 * serializable key "srmessage".
 */
package com.mirito.liuxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.liuxue.model.Message;

/**
 * 列表项点击监听器，打开帖子详情
 * 
 */
class TeacherInfoItemClickListener implements AdapterView.OnItemClickListener {
	
	final TeacherInfoActivity activity;
	
	TeacherInfoItemClickListener(TeacherInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> view, View child, int position, long id) {
		// Every row item must be a Message, or this cast throws ClassCastException.
		Message message = (Message)view.getItemAtPosition(position);
		Intent intent = new Intent(activity, ItemDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("srmessage", message);
		intent.putExtras(bundle);
		// Started from the activity itself, so the detail screen joins the activity's task and
		// Back returns here.
		activity.startActivity(intent);
	}
}
