/*
 * Hosts the main screen: five tab buttons and a write button share one click listener, and
 * switchTab swaps a child activity's view into a single content frame. onCreate builds the views
 * and opens on the post tab. It also starts the map SDK, registers a notification broadcast
 * receiver, and starts a notification service when a user id is stored; onDestroy stops the
 * service and removes the receiver. Location updates follow the lifecycle: onResume requests them
 * and starts the map engine, and onPause reverses both. The running instance is kept in a static
 * field for getInstance.
 */
package com.mirito.liuxue.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKLocationManager;
import com.hualong.framework.update.UpdateChecker;
import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;

public class MainActivity extends TabGroupActivity {
	final String tag = getClass().getSimpleName();  
	/**
	 * Assigned only at the end of onCreate, so getInstance returns null until an instance has
	 * finished onCreate.
	 */
	private static MainActivity instance = null;

	private FrameLayout contentContainer;
	private ImageButton forumTab;
	private ImageButton postTab;
	private ImageButton teacherTab;
	private ImageButton userTab;
	private ImageButton settingsTab;
	private ImageButton writeButton;
	private TextView titleText;
	/**
	 * Static, so it is shared across instances and holds whatever view the most recent initViews
	 * found.
	 */
	static ImageView headerImage;
	
	// baidu map
	private BMapManager mapManager;
	private MKLocationManager locationManager;
	
	
	/**
	 * One listener serves all six bottom buttons registered in initViews; it is built with a
	 * reference to this activity.
	 */
	View.OnClickListener tabClickListener = new MainTabClickListener(this);
	LocationListener locationListener = new MainLocationListener(this);
	BroadcastReceiver notificationReceiver = new MessageBroadcastReceiver(this);


	/**
	 * Returns the instance stored by the latest completed onCreate, or null before any.
	 */
	public static MainActivity getInstance(){
		return instance;
	}
	
	/**
	 * Looks up views from the main_tab layout, so it must run after setContentView.
	 */
	private void initViews(){

		contentContainer = (FrameLayout)findViewById(R.id.activity_view);

		forumTab 	 = (ImageButton) findViewById(R.id.tab_forum);
		postTab 	 = (ImageButton) findViewById(R.id.tab_post);
		teacherTab 	 = (ImageButton) findViewById(R.id.tab_teacher);
		userTab 	 = (ImageButton) findViewById(R.id.tab_user);
		settingsTab  = (ImageButton) findViewById(R.id.tab_setting);
		writeButton  = (ImageButton) findViewById(R.id.write_btn);
		titleText 	 = (TextView) findViewById(R.id.title_text);
		headerImage  = (ImageView) findViewById(R.id.user_header);
		
		forumTab.setOnClickListener(tabClickListener);
		postTab.setOnClickListener(tabClickListener);
		writeButton.setOnClickListener(tabClickListener);
		userTab.setOnClickListener(tabClickListener);
		settingsTab.setOnClickListener(tabClickListener);
		teacherTab.setOnClickListener(tabClickListener);

		// Runs last because switchTab uses the content frame, the tab buttons and titleText found
		// above; the post tab is the one shown first.
		switchTab("post");
		
	}
	
	/**
	 * Returns the five tabs to their default icon and background so that switchTab can then
	 * highlight exactly one; the write button is not a tab and is left as is.
	 */
	private void resetTabIcons(){
		
		forumTab.setImageResource(R.drawable.tab_forum_selector);
		postTab.setImageResource(R.drawable.tab_post_selector);
		userTab.setImageResource(R.drawable.tab_user_selector);
		settingsTab.setImageResource(R.drawable.tab_setting_selector);
		teacherTab.setImageResource(R.drawable.tab_teacher_selector);
		
		forumTab.setBackgroundResource(R.drawable.bottom_menu_btn);
		postTab.setBackgroundResource(R.drawable.bottom_menu_btn);
		userTab.setBackgroundResource(R.drawable.bottom_menu_btn);
		settingsTab.setBackgroundResource(R.drawable.bottom_menu_btn);
		teacherTab.setBackgroundResource(R.drawable.bottom_menu_btn);
		
	}
	
	/**
	 * Baidu Map
	 */
	private void initMap(){
		// Built on the application context; the manager supplies the location manager that
		// onResume and onPause use.
		mapManager = new BMapManager(getApplication());
		mapManager.init("YOUR_BAIDU_MAP_KEY", null);
		locationManager = mapManager.getLocationManager();
		
		locationManager.enableProvider(1);
	}
	
	/**
	 * Registered once in onCreate and paired with unregisterNotificationReceiver in onDestroy.
	 */
	private void registerNotificationReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.mirito.szrb.noti");
		registerReceiver(notificationReceiver, intentFilter);
	}
	
	private void unregisterNotificationReceiver(){
		unregisterReceiver(notificationReceiver);
	}
	
	/**
	 * Starts the service only when a user id is stored, passing the id as the notiUserId extra;
	 * with no id nothing starts.
	 */
	private void startNotificationService(){
		String userId = PreferenceUtils.getString(this, "com.mirito.szrbuser_id");
		if(StringUtils.notEmpty(userId)){
			Intent serviceIntent = new Intent(this, CheckNotificationService.class);
			serviceIntent.putExtra("notiUserId", userId);
			startService(serviceIntent);
		}
	}
	
	private void stopNotificationService(){
		stopService(new Intent(this, CheckNotificationService.class));
	}
	
	public void setTitleText(String text){
		titleText.setText(text);
	}
	
	/**
	 * Selects a section by tag, compared case-insensitively. Each of the four content tabs resets
	 * all tab icons, highlights its own, clears the frame and adds the view of the child activity
	 * started under this tag. 'write' instead opens PublishActivity as a separate screen and
	 * leaves the bar unchanged; any other tag does nothing.
	 */
	public void switchTab(String tag){
		if(tag.equalsIgnoreCase("forum")){
			resetTabIcons();
			forumTab.setImageResource(R.drawable.tab_forum_on);
			forumTab.setBackgroundResource(R.drawable.bottom_menu_btn_on);
			
			Intent intent = new Intent(this,ForumActivity.class);
			// Clearing first keeps exactly one child view in the frame.
			contentContainer.removeAllViews();
			contentContainer.addView(startChildActivity(tag, intent));
			titleText.setText(R.string.tab_forum);
		}else if(tag.equalsIgnoreCase("post")){
			resetTabIcons();
			postTab.setImageResource(R.drawable.tab_post_on);
			postTab.setBackgroundResource(R.drawable.bottom_menu_btn_on);
			
			Intent intent = new Intent(this,PostActivity.class);
			contentContainer.removeAllViews();
			contentContainer.addView(startChildActivity(tag, intent));
			titleText.setText(R.string.tab_post);
		}else if(tag.equalsIgnoreCase("write")){
			Intent intent = new Intent(this,PublishActivity.class);
			startActivity(intent);
		}else if(tag.equalsIgnoreCase("user")){
			resetTabIcons();
			userTab.setImageResource(R.drawable.tab_user_on);
			userTab.setBackgroundResource(R.drawable.bottom_menu_btn_on);
			
			// This branch leaves the title text as it was.
			Intent intent = new Intent(this,UserCenterActivity.class);
			contentContainer.removeAllViews();
			contentContainer.addView(startChildActivity(tag, intent));
		}else if(tag.equalsIgnoreCase("settings")){
			resetTabIcons();
			settingsTab.setImageResource(R.drawable.tab_setting_on);
			settingsTab.setBackgroundResource(R.drawable.bottom_menu_btn_on);

			Intent intent = new Intent(this,SettingsActivity.class);
			contentContainer.removeAllViews();
			contentContainer.addView(startChildActivity(tag, intent));
			
			
			this.titleText.setText(R.string.msg_usercenter_setting);
		}else if(tag.equalsIgnoreCase("teacher")){
			resetTabIcons();
			teacherTab.setImageResource(R.drawable.tab_teacher_on);
			teacherTab.setBackgroundResource(R.drawable.bottom_menu_btn_on);
			
			Intent intent = new Intent(this,TeacherActivity.class);
			contentContainer.removeAllViews();
			contentContainer.addView(startChildActivity(tag, intent));
			this.titleText.setText(R.string.msg_teacher_evaluation);
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the release of the back key opens the exit dialog, and returning true below
		// consumes it. Every other event, including the back key's press-down, goes through the
		// default dispatch.
		if (event.getAction() == KeyEvent.ACTION_UP
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Both buttons hand off to listeners built with this activity.
			new AlertDialog.Builder(this).setTitle("提示")
					.setMessage("是否确定退出?").setPositiveButton("退出", new ExitConfirmListener(this))
					.setNegativeButton("取消", new CancelDialogListener(this)).show();
		} else {
			return super.dispatchKeyEvent(event);
		}
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab);
		
		initViews();
		initMap();
		registerNotificationReceiver();
		startNotificationService();
		
		// A stored head image path switches the user tab icon on, without changing its background
		// or the content; without one, an update check runs instead.
		String headImgPath = PreferenceUtils.getString(this, "com.mirito.szrbhead_img_path");
		if(StringUtils.notEmpty(headImgPath)){
			resetTabIcons();
			userTab.setImageResource(R.drawable.tab_user_on);
		}else{
			// 检查更新
			new UpdateChecker(this,false).check(LiuxueApi.getNewestVersion());
		}
		
		// Kept last, so other classes see the activity only after its views and services are set
		// up.
		instance = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Reverses the service and receiver steps that onCreate took.
		stopNotificationService();
		unregisterNotificationReceiver();
	}

	@Override
	protected void onPause() {
		// Stops the map engine and detaches the location listener while hidden; onResume restores
		// both in reverse order.
		if(mapManager != null)
			mapManager.stop();
		if (locationManager != null)
			locationManager.removeUpdates(locationListener);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The listener is attached before the engine starts, the mirror of onPause.
		if (locationManager != null)
			locationManager.requestLocationUpdates(locationListener);
		if(mapManager != null)
			mapManager.start();
		super.onResume();
	}
	
	
}
