/*
 * Opens TeacherInfoActivity for the tapped teacher row, passing that row's user id as the extra.
 */
package com.mirito.liuxue.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.liuxue.model.UserInfo;

/**
 * 
 * 点击打开老师信息
 *
 */
class TeacherItemClickListener implements AdapterView.OnItemClickListener {

    TeacherItemClickListener(TeacherActivity activity) {
    this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
    // getItemAtPosition is used instead of indexing a list directly, so any header rows in the
    // list view are accounted for.
    UserInfo teacherInfo = (UserInfo)adapterView.getItemAtPosition(position);
    Intent intent = new Intent(activity, TeacherInfoActivity.class);
    intent.putExtra("com.mirito.szrbsruser_id", teacherInfo.getUserId());
    activity.startActivity(intent);
    }

    final TeacherActivity activity;
}
