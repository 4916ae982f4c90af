/*
 * Lets the user edit a caption and share an image file, whose path comes from the launching
 * intent, to Tencent Weibo, Email, WeChat or WeChat Moments through ShareSDK. onCreate reads the
 * title, path and share-type extras, puts the title into the editor, initialises the SDK and
 * attaches the send button's listener. Each share method shows the progress dialog and builds that
 * platform's ShareParams from the current edit text and the path. It then attaches its own
 * PlatformActionListener and calls share, so results come back through those listeners. onDestroy
 * stops the SDK started in onCreate.
 */
package com.mirito.liuxue.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mirito.liuxue.R;

/**
 * 分享
 */
public class ShareActivity extends BaseActivity {

    private Button shareButton;
    EditText contentEdit;
    TextView counterText;
    
    Handler handler;
    /**
     * Taken from the "share_type" intent extra; it is 0 when the extra is absent.
     */
    int shareType;
    String sharePath;
    private String shareTitle;
    ProgressDialog progressDialog;
    
    /**
     * Built at construction and attached to the editor in onCreate, before the title is set, so
     * the initial setText also passes through it.
     */
    TextWatcher watcher = new CharCountWatcher(ShareActivity.this);
    
    private void initHandler() {
		handler = new ShareResultHandler(ShareActivity.this);
    }
	
	/**
	 * Calls show() directly, which has the same effect as prepareShare in the other three methods.
	 */
	public void shareToTencentWeibo() {
		progressDialog.show();
		TencentWeibo.ShareParams sp = new TencentWeibo.ShareParams();
        sp.text = contentEdit.getText().toString();
		sp.imagePath = sharePath;
		Platform weibo = ShareSDK.getPlatform(ShareActivity.this, TencentWeibo.NAME);
		weibo.setPlatformActionListener(new PlatformShareListener(ShareActivity.this));
		weibo.share(sp);
	}
	
	void prepareShare() {
		progressDialog.show();
	}
	
	public void shareByEmail() {
		prepareShare();
		// The Email path reuses the Weibo-style fields: the edited text goes in text and the file
		// in imagePath.
		Email.ShareParams sp = new Email.ShareParams();
        sp.text = contentEdit.getText().toString();
		sp.imagePath = sharePath;
        Platform weibo = ShareSDK.getPlatform(ShareActivity.this, Email.NAME);
        weibo.setPlatformActionListener(new TimelineShareListener(ShareActivity.this));
        weibo.share(sp);
    }
	
	public void shareToWechat() {
		prepareShare();
		Wechat.ShareParams sp = new Wechat.ShareParams();
        // For WeChat the edited text goes into title rather than text, and SHARE_IMAGE makes the
        // file at imagePath the shared content.
        sp.title = contentEdit.getText().toString();
        sp.shareType = Platform.SHARE_IMAGE;
        sp.imagePath = sharePath;
        Platform wx = ShareSDK.getPlatform(ShareActivity.this, Wechat.NAME);
		wx.setPlatformActionListener(new FinishingShareListener(ShareActivity.this));
		wx.share(sp);
    }
	
	public void shareToWechatMoments() {
		prepareShare();
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.title = contentEdit.getText().toString();
        sp.shareType = Platform.SHARE_IMAGE;
        sp.imagePath = sharePath;
		Platform pyq = ShareSDK.getPlatform(ShareActivity.this, WechatMoments.NAME);
		// Moments gets its own listener type, distinct from the plain WeChat one above.
		pyq.setPlatformActionListener(new FinishingTimelineShareListener(ShareActivity.this));
		pyq.share(sp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setTitleText("分享内容");
        counterText = (TextView) findViewById(R.id.share_count);
        contentEdit = (EditText) findViewById(R.id.share_content);
        contentEdit.addTextChangedListener(watcher);
        shareButton = (Button) findViewById(R.id.share_send_button);
        // The dialog must exist before any share method runs, since each of them calls show() on
        // it.
        progressDialog = new ProgressDialog(ShareActivity.this);
    	progressDialog.setMessage("请稍等..");
		shareTitle = getIntent().getStringExtra("com.mirito.szrb.share_title");
		sharePath = getIntent().getStringExtra("com.mirito.szrb.share_path");
		shareType = getIntent().getIntExtra("com.mirito.szrb.share_type", 0);
		contentEdit.setText(shareTitle);
		// The SDK is initialised here, before any share method asks ShareSDK.getPlatform for a
		// platform.
		ShareSDK.initSDK(ShareActivity.this);
		initHandler();
		shareButton.setOnClickListener(new ShareClickListener(ShareActivity.this));
    }
    
    @Override
    protected void onDestroy() {
        // stopSDK runs before super.onDestroy, pairing with initSDK in onCreate.
        ShareSDK.stopSDK(ShareActivity.this);
    	super.onDestroy();
    }
}
