/*
 * Shows the splash layout and runs a SplashTimer of 3000 ms with 1000 ms ticks, which is built
 * with a reference to this activity. The timer starts in onStart and is cancelled in onStop.
 * Leaving the screen before it finishes stops it, and coming back starts the full countdown again.
 * isLoggedIn counts a user as logged in when a non-empty user id is stored in preferences.
 */
package com.mirito.liuxue.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.R;

/**
 * 启动页面
 * 
 */
public class LauncherActivity extends Activity
{
    private final String TAG       = getClass().getSimpleName();

    /**
     * 计时器
     */
    private CountDownTimer splashTimer;

    /**
     * 判断用户是否已登陆
     */
    final boolean isLoggedIn(){
        String userId = PreferenceUtils.getString(this, "com.mirito.szrbuser_id");
        return StringUtils.isNotEmpty(userId);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        splashTimer = new SplashTimer(this, 3000L, 1000L);
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        try
        {
            splashTimer.start();
        }
        catch (Exception e)
        {
            Logger.error(TAG, e.getMessage(), e);
        }
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        try
        {
            splashTimer.cancel();
        }
        catch (Exception e)
        {
            Logger.error(TAG, e.getMessage(), e);
        }
    }
}
