/*
 * Shows a three-page swipe pager under a radio-button title bar. onCreate inflates post_tab, then
 * initPager sets up a PostPagerAdapter. It links pager and radio group in both directions through
 * the page-change and checked-change listeners.
 */
package com.mirito.liuxue.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.mirito.liuxue.R;

public class PostActivity extends FragmentActivity {
    private final String tag = getClass().getSimpleName();

	ViewPager viewPager;
	RadioGroup tabGroup;
	
	private PostPagerAdapter pagerAdapter;

	int pageCount = 3;
	ViewPager.OnPageChangeListener pageChangeListener = new PostPageChangeListener(this);
	RadioGroup.OnCheckedChangeListener tabCheckListener = new PostTabCheckedListener(this);

	
	private void initPager(){
		viewPager = (ViewPager) findViewById(R.id.pager_content);
		tabGroup = (RadioGroup) findViewById(R.id.title_group);
		
		// With 3 pages a limit of 2 keeps every other page loaded beside whichever is selected, so
		// switching pages does not rebuild one.
		viewPager.setOffscreenPageLimit(pageCount - 1);
		
		pagerAdapter = new PostPagerAdapter(this, getSupportFragmentManager());
		
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(pageChangeListener);
		tabGroup.setOnCheckedChangeListener(tabCheckListener);
		// Checked after the listener is attached, so the listener also runs for this first
		// selection, matching page 0.
		tabGroup.check(R.id.feed_hottest_tab);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_tab);
		
		initPager();

	}


}
