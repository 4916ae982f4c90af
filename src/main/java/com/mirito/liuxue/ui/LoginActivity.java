/*
 * Login screen with phone-and-code entry plus four third-party sign-ins, and one shared
 * loginClickListener for every button. Sina Weibo login opens WeiboLoginActivity with request code
 * 100. onActivityResult caches the returned profile fields and then starts ThirdPartyLoginTask.
 * QZone, Tencent Weibo and Renren go through ShareSDK: each shows the progress dialog, clears any
 * stored account, attaches its own listener and requests the user profile. ShareSDK is initialized
 * in onCreate before any platform lookup and stopped in onDestroy.
 */
package com.mirito.liuxue.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.share.weibo.WeiboConfig;
import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.ui.weibo.WeiboLoginActivity;

import java.io.File;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity
{
    
    public static final String TAG = LoginActivity.class.getSimpleName();
    EditText    phoneInput;
    EditText    codeInput;
    Button submitButton;
    
    private ImageButton weiboButton;
    private ImageButton qzoneButton;
    private ImageButton tencentButton;
    private ImageButton renrenButton;

    private ImageButton sendCodeButton;
    
    // cache for portrait
    String avatarUrl;
    String  platformUserId;
    String   nickname;
    String description = "";
    int    gender = -1;
    /**
     * Set to 1 by startWeiboLogin.
     */
    int    oauthBy;
    
    Handler   handler;
    ProgressDialog    progressDialog;
    int  retryCount;
    private File cacheFile = null;

    /**
     * Counts down 60000 ms in 1000 ms ticks, which gives 60 ticks.
     */
    CountDownTimer smsTimer = new SmsCountDownTimer(this, 60000L, 1000L);
    View.OnClickListener loginClickListener = new LoginClickListener(this);
    
    
    /**
     * 初始化界面项
     */
    private void bindViews() {

        phoneInput = (EditText) findViewById(R.id.et_phone);
        codeInput = (EditText) findViewById(R.id.et_code);
        submitButton = (Button) findViewById(R.id.btn_submit);

        weiboButton = (ImageButton) findViewById(R.id.btn_weibo);
        qzoneButton = (ImageButton) findViewById(R.id.btn_qzone);
        tencentButton = (ImageButton) findViewById(R.id.btn_tencent);
        renrenButton = (ImageButton) findViewById(R.id.btn_renren);

        sendCodeButton = (ImageButton) findViewById(R.id.btn_send);

        submitButton.setOnClickListener(loginClickListener);
        weiboButton.setOnClickListener(loginClickListener);
        qzoneButton.setOnClickListener(loginClickListener);
        tencentButton.setOnClickListener(loginClickListener);
        renrenButton.setOnClickListener(loginClickListener);
        sendCodeButton.setOnClickListener(loginClickListener);

        // The dialog is created here, so showLoading only works after bindViews has run.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍等..");
    }

    /**
     * 初始化消息处理器
     */
    private void initHandler()
    {
        handler = new LoginHandler(this);
    }

    void showLoading() { progressDialog.show(); }
    
    //---------------------------
    // start third party login
    //---------------------------
    
    /**
     * 登录新浪微博
     */
    public void startWeiboLogin()
    {
        // Builds an OAuth authorize URL for the code flow (response_type=code), using the mobile
        // display, the configured client id and the redirect URI.
        String accessUrl = WeiboConfig.authorizeUrl + "?display=mobile&client_id="
                + WeiboConfig.clientId + "&redirect_uri="
                + "http://www.redirect.example" + "&response_type=code";
        oauthBy = 1;
        
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, WeiboLoginActivity.class);
        intent.putExtra("URL", accessUrl);
        // Request code 100 is the one onActivityResult matches for the Weibo result.
        startActivityForResult(intent, 100);
    }
    
    /**
     * 登录QQ空间
     */
    public void startQZoneLogin()
    {
        showLoading();
        
        Platform platform = ShareSDK.getPlatform(this, QZone.NAME);
        // Removing the stored account first makes each attempt authorize again; showUser(null)
        // asks for the current user's profile, which is delivered to the listener.
        platform.removeAccount();
        platform.setPlatformActionListener(new QZoneActionListener(this)); 
        platform.showUser(null);
    }
    
    /**
     * 登录腾讯微博
     */
    public void startTencentLogin(){
        
        showLoading();
        
        Platform platform = ShareSDK.getPlatform(this, TencentWeibo.NAME);
        platform.removeAccount();
        platform.setPlatformActionListener(new TencentActionListener(this)); 
        platform.showUser(null);
        
    }
    
    /**
     * 登录人人网
     */
    public void startRenrenLogin(){
        
        showLoading();
        
        Platform platform = ShareSDK.getPlatform(this, Renren.NAME);
        platform.removeAccount();
        platform.setPlatformActionListener(new RenrenActionListener(this)); 
        platform.showUser(null);
        
    }
    
    //---------------------------
    // end third party login
    //---------------------------
    
    /**
     * 返回结果处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Logger.debug(TAG, "MainActivity onActivityResult");
        
        // 用户登录
        if (requestCode == 0)
        {
            // A successful result for request code 0 opens MainActivity and closes this screen.
            if (resultCode == Activity.RESULT_OK)
            {
                // 启动首页
                setResult(Activity.RESULT_OK);
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
        else
        // 第三方登录
        if (requestCode == 100)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // 获取新浪微博返回信息
                Bundle bundle = data.getExtras();
                avatarUrl = bundle.getString("headimg");
                platformUserId = bundle.getString("id");
                nickname = bundle.getString("name");
                description = bundle.getString("des");
                gender = bundle.getInt("gender");
                // Stores a flag recording that this login went through Sina Weibo.
                PreferenceUtils.putBoolean(this, "is_sina_login", true);
                new ThirdPartyLoginTask(this).execute();
            }
        }
    }
    
    /**
     * 第一次进来
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        setTitle(R.string.login);
        
        // Must run before the ShareSDK.getPlatform calls in the start*Login methods.
        ShareSDK.initSDK(this);
        
        initHandler();
        bindViews();
    }
    
    @Override
    protected void onDestroy(){
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }
}
