/*
 * The user centre page, with a header, count labels and five clickable rows that share one
 * listener. A FragmentSwitcher swaps content inside user_center_content_layout. Two dots flag new
 * messages and notices based on MyApplication counters. A receiver for the "com.mirito.szrb.noti"
 * action is registered in onCreate and unregistered in onDestroy. onResume sets the title on
 * MainActivity's instance and loads the user with a UserCenterLoadTask when no teacher is loaded
 * yet or the "user_modify" preference is true.
 */
package com.mirito.liuxue.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.MyApplication;
import com.mirito.liuxue.R;
import com.mirito.liuxue.model.UserInfo;

public class UserCenterActivity extends FragmentActivity {

	String userId;
	UserInfo teacher;
	RelativeLayout myPostsLayout;
	RelativeLayout settingsLayout;
	ProgressDialog progressDialog;
	ImageView avatarView;
	TextView signatureText;
	private TextView nameText;
	private TextView countText;
	/**
	 * Created in initViews with the support fragment manager and the content container id.
	 */
	FragmentSwitcher tabManager;
	
	private ImageView newMessageDot;
	private ImageView newNoticeDot;
	
	TextView messageCountText;
	TextView replyCountText;
	TextView followCountText;
	private LinearLayout likesLayout;
	private LinearLayout postsLayout;
	private LinearLayout repliesLayout;
	
	final String tag = getClass().getSimpleName();
	private void initViews() {
		avatarView = (ImageView) findViewById(R.id.bm_teacher_photo);
		signatureText = (TextView) findViewById(R.id.bm_teacher_name);
		nameText = (TextView) findViewById(R.id.user_detail_name);
		countText = (TextView) findViewById(R.id.user_center_count);
		messageCountText = (TextView) findViewById(R.id.user_center_tab_name);
		replyCountText = (TextView) findViewById(R.id.user_center_tab_notice);
		followCountText = (TextView) findViewById(R.id.user_center_tab_posts);
		likesLayout = (LinearLayout) findViewById(R.id.user_center_layout1);
		postsLayout = (LinearLayout) findViewById(R.id.user_center_layout2);
		repliesLayout = (LinearLayout) findViewById(R.id.user_center_layout3);
		myPostsLayout = (RelativeLayout) findViewById(R.id.user_my_posts);
		settingsLayout = (RelativeLayout) findViewById(R.id.user_settings);
		newMessageDot = (ImageView) findViewById(R.id.user_new_message_dot);
		newNoticeDot = (ImageView) findViewById(R.id.user_new_notice_dot);
		tabManager = new FragmentSwitcher(UserCenterActivity.this, getSupportFragmentManager(), R.id.user_center_content_layout);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("加载中……");
		progressDialog.setCanceledOnTouchOutside(false);
		myPostsLayout.setOnClickListener(clickListener);
		settingsLayout.setOnClickListener(clickListener);
		likesLayout.setOnClickListener(clickListener);
		postsLayout.setOnClickListener(clickListener);
		repliesLayout.setOnClickListener(clickListener);
	}
	
	/**
	 * Set to true when the id falls back to the stored login; this class never clears it.
	 */
	boolean isModified = false;
	private void loadUser(){
		userId = getIntent().getStringExtra("com.mirito.szrbsruser_id");
		if(StringUtils.isEmpty(userId)) {
			userId = PreferenceUtils.getString(UserCenterActivity.this, "com.mirito.szrbuser_id");
			isModified = true;
		}
		if(StringUtils.isNotEmpty(userId)) {
			new UserCenterLoadTask(UserCenterActivity.this).execute();
		}
	}
	
	View.OnClickListener clickListener = new UserCenterClickListener(UserCenterActivity.this);
	
	/**
	 * The dots switch between VISIBLE and GONE, so a hidden dot takes no layout space.
	 */
	final void showNewMessageDot(){
		newMessageDot.setVisibility(View.VISIBLE);
	}
	
	final void hideNewMessageDot(){
		newMessageDot.setVisibility(View.GONE);
	}
	
	final void showNewNoticeDot(){
		newNoticeDot.setVisibility(View.VISIBLE);
	}
	
	final void hideNewNoticeDot(){
		newNoticeDot.setVisibility(View.GONE);
	}
	
	/**
	 * Built at instance construction; it is registered only between onCreate and onDestroy.
	 */
	BroadcastReceiver userReceiver = new UserCenterReceiver(UserCenterActivity.this);
	
	private void registerUserReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mirito.szrb.noti");
		// This registration must stay paired with unregisterUserReceiver, because unregistering a
		// receiver that is not registered throws IllegalArgumentException.
		registerReceiver(userReceiver, filter);
	}
	
	private void unregisterUserReceiver(){
		unregisterReceiver(userReceiver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);
		initViews();
		registerUserReceiver();
		// Runs after initViews, since it needs both dot views.
		refreshDots();
		// Runs the click listener for the settings row once at start, just as a tap would.
		settingsLayout.performClick();
	}
	
	public void refreshDots () {
		// The counters are read again on each call: a secondary count of 3 shows the message dot
		// and 0 hides it; the primary count drives the notice dot the same way.
		if(MyApplication.getSecondaryCount() > 0) {
			showNewMessageDot();
		} else {
			hideNewMessageDot();
		}
		if(MyApplication.getPrimaryCount() > 0) {
			showNewNoticeDot();
		} else {
			hideNewNoticeDot();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterUserReceiver();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// teacher is not assigned in this class, so until it is set elsewhere the title falls back
		// to the tab_user string; MainActivity.getInstance() must return an instance here.
		if(teacher != null) {
			MainActivity.getInstance().setTitleText(teacher.getUserName());
		} else {
			MainActivity.getInstance().setTitleText(getString(R.string.tab_user));
		}
		boolean isChanged = PreferenceUtils.getBoolean(UserCenterActivity.this, "user_modify", false);
		// The first resume always loads, since teacher starts null. Later resumes load only while
		// "user_modify" is true, which this class reads but never resets.
		if(teacher == null || isChanged){
			loadUser();
		}
		
	}
}
