/*
 * Wraps each subclass's content in a shared frame that holds a title, left and right image buttons
 * and a progress bar. Every setContentView overload ends in the (View, LayoutParams) one, which
 * inflates R.layout.base_activity, looks up these views and puts the content into the frame's
 * content FrameLayout. showProgress and hideProgress swap the progress bar with the right button.
 * onResume sets the logged-in flag that decides whether hideProgress brings the right button back.
 * These view fields stay null until setContentView has run.
 */
package com.mirito.liuxue.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.R;

/**
 * 基础界面，提供标题栏、按钮和进度条
 * 
 *
 */
public class BaseActivity extends Activity {
	
	public static final String TAG = BaseActivity.class.getSimpleName(); 
	
	private ProgressBar progressBar;
	/**
	 * Set on each resume from whether the "com.mirito.szrbuser_id" preference is non-empty; when
	 * it is false, hideProgress leaves the right button hidden.
	 */
	private boolean loggedIn = false;
	private TextView titleView;
	protected ImageButton leftButton;
	protected ImageButton rightButton;
	
	public void setTitleText(String title) {
		if (titleView != null) {
			// Titles longer than 11 characters drop to 16 sp text. A 12-character title is shrunk
			// and an 11-character one is not; the smaller size is not reset for later short
			// titles.
			if (title.length() > 11) {
				titleView.setTextSize(16);
			}
			titleView.setText(title);
		}
	}
	
	/**
	 * Subclasses return a layout id here to have it inflated into the content frame when
	 * setContentView receives a null view; 0 means no layout.
	 */
	protected int getContentLayout() {
		return 0;
	}
	
	public void showProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
		}
	}
	
	public void hideProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
			if (loggedIn)
				rightButton.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (StringUtils.isNotEmpty(PreferenceUtils.getString(this, "com.mirito.szrbuser_id"))) {
			loggedIn = true;
		} else {
			loggedIn = false;
			rightButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void setContentView(int layoutResID) {
		View contentView = View.inflate(this, layoutResID, null);  
		setContentView(contentView);
	}
	
	@Override
	public void setContentView(View contentView) {
		setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}
	
	/**
	 * One listener instance handles clicks on both the left and the right button.
	 */
	private View.OnClickListener clickListener = new HomeActivityClickListener(this);
	 
	@Override
	public void setContentView(View contentView, ViewGroup.LayoutParams params) {
		View baseView = View.inflate(this, R.layout.base_activity, null);
		
		leftButton = (ImageButton) baseView.findViewById(R.id.pencil);
		rightButton = (ImageButton) baseView.findViewById(R.id.right_button);
		progressBar = (ProgressBar) baseView.findViewById(R.id.progress);
		titleView = (TextView) baseView.findViewById(R.id.title);
		
		FrameLayout fl_content = (FrameLayout) baseView.findViewById(R.id.content);
		
		if (contentView != null) {
			fl_content.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		} else if (getContentLayout() != 0) {
			LayoutInflater.from(this).inflate(getContentLayout(), fl_content, true);
		}
		
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		
		// The inflated frame, not the subclass view, becomes the activity's content, so the passed
		// params apply to the frame.
		super.setContentView(baseView, params);
	}
	
	@Override
	public void setTitle(int stringId) {
		setTitleText(getString(stringId));
	}
}
