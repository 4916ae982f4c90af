/*
 * One teacher's page: header details plus a paged, pull-to-refresh list of that teacher's
 * messages, with the teacher chosen by a user id intent extra. loadPage starts a
 * TeacherListLoadTask for the page after lastId and, for the first page only, a
 * TeacherInfoLoadTask for the header. onCreate binds the header views, prepares a non-cancellable
 * spinner dialog, adds the load-more footer, then requests page "0". Fields are package-visible,
 * shared with the listener and task classes constructed with this activity.
 */
package com.mirito.liuxue.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hualong.framework.util.StringUtils;
import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.liuxue.R;
import com.mirito.liuxue.adapter.ItemModeAdapter;
import com.mirito.liuxue.model.Message;
import com.mirito.liuxue.model.UserInfo;

import java.util.List;

public class TeacherInfoActivity extends BaseActivity {

	PullToRefreshListView listView;
	ItemModeAdapter adapter;
	String userId;
	List items;
	Button loadMoreButton;
	ProgressBar loadMoreProgress;
	ImageView photoView;
	ImageView avatarView;
	TextView nameText;
	ProgressDialog progressDialog;

	UserInfo teacher;
	final String tag = getClass().getSimpleName();
	private final int pageSize = 10;
	/**
	 * Paging cursor: the id of the last loaded message, or "0" when the list is empty.
	 */
	String getLastItemId(List items) {
		if (items == null || items.size() == 0) return "0";
		// Example: messages with ids "12" and "30" give "30" as the cursor for the next page.
		return ((Message) items.get(items.size() - 1)).getMessageId();
	}
	
	boolean loading = false;
    
	/**
	 * The id comes from the intent on each call; when it is empty, neither task starts.
	 */
	final void loadPage(String lastId){
		userId = getIntent().getStringExtra("com.mirito.szrbsruser_id");
		if(StringUtils.isNotEmpty(userId)){
			new TeacherListLoadTask(TeacherInfoActivity.this, lastId).execute();
			// The header task runs only when lastId is "0", so load-more pages do not fetch it
			// again; lastId must not be null, or equals throws.
			if(lastId.equals("0"))
				new TeacherInfoLoadTask(TeacherInfoActivity.this).execute();
		}
	}

	AdapterView.OnItemClickListener itemClickListener = new TeacherInfoItemClickListener(TeacherInfoActivity.this);
	
	View.OnClickListener loadMoreListener = new TeacherInfoLoadClickListener(TeacherInfoActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_info_list);
		listView = (PullToRefreshListView) findViewById(R.id.teacher_info_list);
		photoView = (ImageView) findViewById(R.id.teacher_info_photo);
		adapter = new ItemModeAdapter(TeacherInfoActivity.this);
		// Extras are hidden on the adapter before it is attached to the list.
		adapter.hideExtras();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("加载中……");
		// Touches outside the dialog do not dismiss it, but the back key still can, since the
		// dialog stays cancelable.
		progressDialog.setCanceledOnTouchOutside(false);
		avatarView = (ImageView) findViewById(R.id.teacher_photo);
		nameText = (TextView) findViewById(R.id.teacher_info_name);
		View view = LayoutInflater.from(this).inflate(R.layout.load_more, null);
		loadMoreButton = (Button) view.findViewById(R.id.moredatabutton);
		loadMoreProgress = (ProgressBar) view.findViewById(R.id.loadingProgress);
		loadMoreButton.setText(getString(R.string.lv_load_more));
		loadMoreButton.setOnClickListener(loadMoreListener);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(view);
		listView.setOnRefreshListener(new TeacherInfoRefreshListener(TeacherInfoActivity.this));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
        loadPage("0");
	}

}
