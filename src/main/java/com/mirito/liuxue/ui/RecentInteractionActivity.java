/*
 * Shows recent interactions in a pager with a radio-button tab bar whose visibility depends on the
 * stored user kind. onCreate reads the is_reply_new and is_at_new flags from the intent. initPager
 * then finds the views, picks the display mode and builds the adapter. It links pager and tab
 * group in both directions through the two listeners.
 */
package com.mirito.liuxue.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtils;
import com.mirito.liuxue.R;

public class RecentInteractionActivity extends FragmentActivity {
    private final String tag = getClass().getSimpleName();
	ViewPager viewPager;
	RadioGroup tabGroup;
	private ImageButton backButton;
	private RecentInteractionPagerAdapter pagerAdapter;
	private TextView emptyHint;

	/**
	 * Both default to false when the intent lacks the extra, and are set before initPager creates
	 * the adapter.
	 */
	boolean replyNew = false;
	boolean atNew = false;
	/**
	 * Either 2 or 1, chosen by initPager from the stored user kind.
	 */
	int displayMode = 2;
	
	View.OnClickListener backClickListener = new RecentInteractionClickListener(this);
	ViewPager.OnPageChangeListener pageChangeListener = new RecentInteractionPageChangeListener(this);
	RadioGroup.OnCheckedChangeListener tabCheckListener = new RecentInteractionCheckedListener(this);
	
	private void initPager(){
		viewPager = (ViewPager) findViewById(R.id.interaction_pager);
		tabGroup = (RadioGroup) findViewById(R.id.interaction_group);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		emptyHint = (TextView) findViewById(R.id.tv_empty_hint);
		
		int id = PreferenceUtils.getInt(this, "com.mirito.szrbuser_kind");
		// Kind 5 gets mode 2 with the tab bar shown and the hint hidden; every other kind gets
		// mode 1 with the bar hidden and the hint shown.
		if(id == 5){
			displayMode = 2;

			tabGroup.setVisibility(View.VISIBLE);
			emptyHint.setVisibility(View.GONE);
		}else{
			displayMode = 1;
			tabGroup.setVisibility(View.GONE);
			emptyHint.setVisibility(View.VISIBLE);
		}
		
		pagerAdapter = new RecentInteractionPagerAdapter(this, getSupportFragmentManager());
		
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(pageChangeListener);
		tabGroup.setOnCheckedChangeListener(tabCheckListener);
		// Checked after the listener is attached, so it also runs for the initial reply tab.
		tabGroup.check(R.id.reply_tab);
		
		// The back button's handler is built with a reference to this activity.
		backButton.setOnClickListener(backClickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_tab);
		
		replyNew = getIntent().getBooleanExtra("com.mirito.szrbis_reply_new", false);
		atNew = getIntent().getBooleanExtra("com.mirito.szrbis_at_new", false);

		initPager();
	}


}
