/*
 * Settings screen that shows the app version name, routes five clickable rows through one shared
 * click listener, and keeps a Sina Weibo forwarding checkbox in line with the stored
 * "forward_sina" preference. onCreate initialises ShareSDK and fetches the Sina Weibo platform
 * into a field. It then builds the handler, binds the views, fills in the version and sets up the
 * checkbox. onResume re-reads preferences every time the screen returns, so login and logout done
 * elsewhere are reflected here.
 */
package com.mirito.liuxue.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.MyApplication;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api2.SessionHelper;

public class SettingsActivity extends Activity {

	private View updateView;
	private View feedbackView;
	private View aboutView;
	private View shareView;
	View logoutView;
	private TextView versionText;
	/**
	 * Tag passed to Logger when reading the version fails.
	 */
	final String tag = getClass().getSimpleName();
	
	/**
	 * Both listeners are built at instance construction, before onCreate has set the content view,
	 * and receive the activity itself.
	 */
	PlatformActionListener platformListener = new ShareActionListener(SettingsActivity.this);
	View.OnClickListener clickListener = new SettingsClickListener(SettingsActivity.this);
	CheckBox forwardSinaBox;
	Handler handler;
	Platform platform;
	private void initViews(){
		feedbackView = findViewById(R.id.settings_feedback);
		aboutView = findViewById(R.id.settings_about);
		updateView = findViewById(R.id.settings_cache);
		shareView = findViewById(R.id.settings_share);
		logoutView = findViewById(R.id.settings_logout);
		versionText = (TextView) findViewById(R.id.settings_update_desc);
		forwardSinaBox = (CheckBox) findViewById(R.id.settings_sina_box);
		feedbackView.setOnClickListener(clickListener);
		aboutView.setOnClickListener(clickListener);
		updateView.setOnClickListener(clickListener);
		shareView.setOnClickListener(clickListener);
		logoutView.setOnClickListener(clickListener);
	}
	
	/**
	 * 显示数据
	 */
	private void loadCacheInfo(){
		// Reading the version name may throw; the error is only logged, and the text keeps
		// whatever the layout set.
		try {
			String version = MyApplication.getInstance().getVersionName();
			versionText.setText(version);
		} catch (Exception e) {
			Logger.error(tag, "", e);
		}
	}
	
	private void initForwardSinaBox(){
		// At creation the box follows the preference alone; onResume runs right after and also
		// requires an active session before checking it.
		if(PreferenceUtils.getBoolean(this, "forward_sina", false)){
			forwardSinaBox.setChecked(true);
		} else {
			forwardSinaBox.setChecked(false);
		}
		forwardSinaBox.setOnClickListener(new SinaSwitchClickListener(SettingsActivity.this));
	}
	
	private void initHandler() {
		handler = new AuthResultHandler(SettingsActivity.this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		setTitle(R.string.settings_name);
		ShareSDK.initSDK(this);
		platform = ShareSDK.getPlatform(this, cn.sharesdk.sina.weibo.SinaWeibo.NAME);
		initHandler();
		initViews();
		loadCacheInfo();
		initForwardSinaBox();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The logout row is visible only while a non-empty user id is stored; an empty or missing
		// id hides it with GONE, so it takes no space.
		String userId = PreferenceUtils.getString(SettingsActivity.this, "com.mirito.szrbuser_id");
	    if(StringUtils.isNotEmpty(userId)) {
	    	logoutView.setVisibility(View.VISIBLE);
	    } else {
	    	logoutView.setVisibility(View.GONE);
	    }
	    
	    boolean isSina = PreferenceUtils.getBoolean(SettingsActivity.this, "forward_sina", false);
	    // The box is checked only when both conditions hold: a logged-out user with "forward_sina"
	    // true sees it unchecked, while the stored preference stays unchanged.
	    if(SessionHelper.isLoggedIn(SettingsActivity.this) && isSina) {
	    	forwardSinaBox.setChecked(true);
	    } else {
	    	forwardSinaBox.setChecked(false);
	    }
	}
}
