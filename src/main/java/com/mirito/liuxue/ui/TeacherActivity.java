/*
 * Paged, pull-to-refresh list of teachers (UserInfo) with a "load more" footer. loadPage starts a
 * LoadTeacherListTask that uses the last loaded id as its cursor, but only when a user id is
 * stored. onCreate wires the footer button, refresh listener and item listener, then requests the
 * first page with "0". The list, items, loading flag and footer views are package-visible, shared
 * with the listener and task classes constructed with this activity.
 */
package com.mirito.liuxue.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.liuxue.R;
import com.mirito.liuxue.adapter.ImageTextAdapter;
import com.mirito.liuxue.model.UserInfo;

import java.util.List;

public class TeacherActivity extends Activity {

	PullToRefreshListView listView;
	ImageTextAdapter adapter;
	String userId;
	List items;
	Button loadMoreButton;
	ProgressBar loadMoreProgress;

	final String tag = getClass().getSimpleName();
	private final int pageSize = 10;
	/**
	 * Cursor for the next page: items [A(id "5"), B(id "9")] gives "9"; null or empty gives "0",
	 * the same value onCreate uses for the first page.
	 */
	String getLastItemId(List items) {
		if (items == null || items.size() == 0) return "0";
		return ((UserInfo) items.get(items.size() - 1)).getUserId();
	}
	
	boolean loading = false;
    
	void loadPage(String lastId){
		// The stored id is re-read on every call; when it is empty no task starts and the list is
		// left as it is.
		userId = PreferenceUtils.getString(TeacherActivity.this, "com.mirito.szrbuser_id");
		if(StringUtils.isNotEmpty(userId)){
			new LoadTeacherListTask(TeacherActivity.this, lastId).execute();
		}
	}
	
	AdapterView.OnItemClickListener itemClickListener = new TeacherItemClickListener(TeacherActivity.this);
	
	View.OnClickListener loadMoreListener = new TeacherRetryClickListener(TeacherActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_list);
		listView = (PullToRefreshListView) findViewById(R.id.teacher_list);
		adapter = new ImageTextAdapter(TeacherActivity.this);
		View view = LayoutInflater.from(this).inflate(R.layout.load_more, null);
		loadMoreButton = (Button) view.findViewById(R.id.moredatabutton);
		loadMoreProgress = (ProgressBar) view.findViewById(R.id.loadingProgress);
		loadMoreButton.setText(getString(R.string.lv_load_more));
		loadMoreButton.setOnClickListener(loadMoreListener);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(view);
		listView.setOnRefreshListener(new TeacherRefreshListener(TeacherActivity.this));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		loadPage("0");
	}
}
