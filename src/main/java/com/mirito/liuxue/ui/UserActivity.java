/*
 * Profile screen for a user whose id comes from the intent or, when absent, from the stored
 * logged-in id. In that second case isSelf is set and the bar at user_top_layout is hidden. A
 * RadioGroup of tabs and the pages of a UserPagerAdapter are linked through a page-change listener
 * and a checked-change listener. User details are loaded by a UserActivityInfoLoadTask. Both view
 * setup and loading run in onResume, so each return to the screen builds a new adapter, goes back
 * to the first page and reloads.
 */
package com.mirito.liuxue.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.model.UserInfo;

public class UserActivity extends FragmentActivity {

	ViewPager viewPager;
	ImageView kindBadgeView;
	ImageView avatarView;
	TextView nameText;
	TextView countText;
	RadioGroup tabGroup;
	ProgressDialog progressDialog;
	
	String userId;
	UserInfo teacher;
	
	private RelativeLayout bottomBar;
	private ImageButton backButton;
	
	private UserPagerAdapter pagerAdapter;
	final String tag = getClass().getSimpleName();
	
	/**
	 * Starts at 3 and is not changed in this class.
	 */
	int selectedTab = 3;
	boolean isSelf = false;
	
	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.user_viewpager);
		tabGroup = (RadioGroup) findViewById(R.id.user_tab_group);
		avatarView = (ImageView) findViewById(R.id.bm_teacher_photo);
		nameText = (TextView) findViewById(R.id.bm_teacher_name);
		
		bottomBar = (RelativeLayout) findViewById(R.id.user_top_layout);
		countText = (TextView) findViewById(R.id.user_layout_title);
		backButton = (ImageButton) findViewById(R.id.user_detail_back);
		kindBadgeView = (ImageView) findViewById(R.id.bm_post_photo);
		
		// A limit of 2 keeps up to two pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(2);
		pagerAdapter = new UserPagerAdapter(UserActivity.this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("加载中……");
		progressDialog.setCanceledOnTouchOutside(false);
		// setCurrentItem(0) runs before the page listener is attached, so it fires no page
		// callback. check(radio0) runs after the checked listener is attached, so that listener
		// does fire.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(pageChangeListener);
		tabGroup.setOnCheckedChangeListener(checkedChangeListener);
		tabGroup.check(R.id.radio0);
		backButton.setOnClickListener(new UserBackClickListener(UserActivity.this));
	}
	
	private void loadUser(){
		userId = getIntent().getStringExtra("com.mirito.szrbsruser_id");
		// isSelf is only ever set to true here, so once set it stays true across later resumes.
		if(StringUtils.isEmpty(userId)) {
			userId = PreferenceUtils.getString(UserActivity.this, "com.mirito.szrbuser_id");
			isSelf = true;
		}
		if(isSelf) {
			bottomBar.setVisibility(View.GONE);
		} else {
			bottomBar.setVisibility(View.VISIBLE);
		}
		// With no id from either source, no load task starts and the header keeps its layout
		// defaults.
		if(StringUtils.isNotEmpty(userId)) {
			new UserActivityInfoLoadTask(UserActivity.this).execute();
		}
	}
	
	View.OnClickListener clickListener = new UserActivityClickListener(UserActivity.this);

	ViewPager.OnPageChangeListener pageChangeListener = new UserPageChangeListener(UserActivity.this);
	
	RadioGroup.OnCheckedChangeListener checkedChangeListener = new UserTabCheckedListener(UserActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not just once, rebinding the listeners and replacing the pager
		// adapter each time.
		initViews();
		loadUser();
	}
}
