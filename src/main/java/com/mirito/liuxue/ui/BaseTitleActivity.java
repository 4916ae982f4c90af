/*
 * Base activity that wraps every content view set on it inside a shared title banner holding a
 * back button, a publish button, a progress bar and a title text. All three setContentView
 * overloads funnel into the two-argument one, which inflates the banner, stores its widgets in
 * fields and places the caller's view in the banner's content frame. Both buttons share one click
 * listener. On each resume the stored user id sets the logged-in flag, and the publish button is
 * hidden when no id is stored, so setContentView must have run before onResume.
 */
package com.mirito.liuxue.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.R;

public class BaseTitleActivity extends FragmentActivity {

	public static final String TAG = BaseTitleActivity.class.getSimpleName();

	private TextView titleView;

	private ProgressBar progressBar;

	protected ImageButton publishButton;

	protected ImageButton backButton;

	private View.OnClickListener clickListener = new BaseActivityClickListener(this);

	private boolean loggedIn = false;

	public void setTitleText(String title) {
		if (titleView != null) {
			// Titles longer than 11 characters drop to 16sp: a 12-character title shrinks, while
			// an 11-character one keeps the size from the layout.
			if (title.length() > 11) {
				titleView.setTextSize(16f);
			}
			titleView.setText(title);
		}
	}

	protected int getContentLayoutId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String userId = PreferenceUtils.getString(this, "com.mirito.szrbuser_id");
		if (StringUtils.isNotEmpty(userId)) {
			loggedIn = true;
		} else {
			loggedIn = false;
			publishButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		View view = View.inflate(this, layoutResID, null);
		setContentView(view);
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	@Override
	public void setContentView(View view, LayoutParams params) {
		View contentView = View.inflate(this, R.layout.banner_back, null);

		backButton = (ImageButton) contentView.findViewById(R.id.backButton);
		publishButton = (ImageButton) contentView.findViewById(R.id.publishButton);
		progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
		titleView = (TextView) contentView.findViewById(R.id.activityTitle);
		FrameLayout contentLayout = (FrameLayout) contentView.findViewById(R.id.layout_content);
		// A non-null view always fills the content frame; the params given to this method apply to
		// the banner as a whole and are passed to the superclass below.
		if (view != null) {
			contentLayout.addView(view, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		} else if(getContentLayoutId() != 0){
			LayoutInflater.from(this).inflate(getContentLayoutId(), contentLayout, true);
		}
		
		backButton.setOnClickListener(clickListener);
		publishButton.setOnClickListener(clickListener);
		super.setContentView(contentView, params);
	}

	@Override
	public void setTitle(int resid) {
		setTitleText(getString(resid));
	}

}
