/*
 * Image pager that fills a ViewPager through a PicturePagerAdapter using one of three intent
 * sources. The first is a "%%"-separated URL string under "paper_img_list". The second is the tag
 * list of a serialized Message. The third is a single path. onCreate binds the views first,
 * prefers a non-empty URL string and otherwise falls back to initFromIntent, whose "boolean" extra
 * picks message mode or single-path mode. The back, save and share buttons share one click
 * listener, and a PagerPageListener is registered for page changes; currentPosition and indexText
 * are package-visible.
 */
package com.mirito.liuxue.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片浏览
 */
public class ShowPictureActivity extends Activity{
	
	/**
	 * The pager of this instance's layout, set by initViews.
	 */
	ViewPager viewPager;
	
	private ProgressBar progressBar;
	private TextView descText;
	/**
	 * Static, so its value is shared by every instance; each initFromIntent call overwrites it,
	 * and it starts as true.
	 */
	static boolean fromMessage = true;
	TextView indexText;
	int currentPosition;
	private TextView titleText;
	private Button backButton;
	private Button saveButton;
	private Button shareButton;
	
	private final String tag = getClass().getSimpleName();

	List pictures = null;
	private PicturePagerAdapter adapter = null;
	private Message message;
	String picturePath;
	
	View.OnClickListener clickListener = new PictureActionClickListener(ShowPictureActivity.this);
	
	private void showPictures(String photoUrl) {
		pictures = splitPictures(photoUrl);
        adapter = new PicturePagerAdapter(ShowPictureActivity.this, pictures);
		viewPager.setAdapter(adapter);
		indexText.setText("1 / " + pictures.size());
		// getInt returns 0 when "position" is absent, so the pager then opens on the first
		// picture.
		currentPosition = getIntent().getExtras().getInt("position");
		viewPager.setCurrentItem(currentPosition);
		progressBar.setVisibility(View.GONE);
		descText.setText("查看大图");
	}

	private void initViews(){
		viewPager = (ViewPager) findViewById(R.id.photo_viewpager);
		viewPager.setOnPageChangeListener(new PagerPageListener(ShowPictureActivity.this));
		progressBar = (ProgressBar) findViewById(R.id.photo_progress);
		descText = (TextView) findViewById(R.id.photo_description);
		indexText = (TextView) findViewById(R.id.photo_index);
		titleText = (TextView) findViewById(R.id.custom_title_text);
		backButton = (Button) findViewById(R.id.custom_back_btn);
		saveButton = (Button) findViewById(R.id.activity_photo_save);
		shareButton = (Button) findViewById(R.id.activity_photo_share);
		backButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
	}
	
	@SuppressWarnings("unchecked")
	private void initFromIntent() {
		// A missing "boolean" extra defaults to true, which selects message mode.
		fromMessage = getIntent().getBooleanExtra("boolean", true);
		if(fromMessage) {
			message = (Message) getIntent().getSerializableExtra("srmessage");
			// In message mode the pictures are the message's tags, and the description shows the
			// message content instead of a fixed label.
			pictures = message.getTags();
            adapter = new PicturePagerAdapter(ShowPictureActivity.this, pictures);
			viewPager.setAdapter(adapter);
			indexText.setText("1" + " / " + pictures.size());
			currentPosition = getIntent().getExtras().getInt("position");
			viewPager.setCurrentItem(currentPosition);
			progressBar.setVisibility(View.GONE);
			descText.setText(message.getContent());
		} else {
			picturePath = getIntent().getStringExtra("com.mirito.szrbpath");
			pictures = new ArrayList();
			pictures.add(picturePath);
            adapter = new PicturePagerAdapter(ShowPictureActivity.this, pictures);
			viewPager.setAdapter(adapter);
			indexText.setText("1" + " / " + pictures.size());
			progressBar.setVisibility(View.GONE);
			// Single-path mode hides save with INVISIBLE, which keeps its space in the layout, and
			// makes sure share is shown.
			saveButton.setVisibility(View.INVISIBLE);
			shareButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 解析图片链接
	 */
	public List splitPictures(String photoUrl) {
		List list = null;
		// Null or empty input returns null. "a.jpg%%b.jpg" gives ["a.jpg", "b.jpg"] and "a.jpg"
		// gives ["a.jpg"]. "a.jpg%%" gives ["a.jpg"], because split drops trailing empty strings.
		if(StringUtils.isNotEmpty(photoUrl)) {
			list = new ArrayList();
			if(photoUrl.contains("%%")) {
				// Arrays.asList returns a fixed-size list backed by the split array, replacing the
				// ArrayList created just above.
				list = Arrays.asList(photoUrl.split("%%"));
			} else {
				list.add(photoUrl);
			}
		}
		return list;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// No extra handling beyond the default behaviour.
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		initViews();
		String photoUrl = getIntent().getStringExtra("paper_img_list");
		// A non-empty URL string wins over every other extra; only when it is empty is the
		// "boolean" extra consulted.
		if(StringUtils.isNotEmpty(photoUrl)) {
			showPictures(photoUrl);
		} else {
			initFromIntent();
		}
	}
}
