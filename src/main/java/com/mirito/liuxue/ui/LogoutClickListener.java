/*
 * Confirms logout from the settings screen. It clears the stored user id, ends the session when
 * the account signed in through Sina, hides the logout entry and shows a toast. It then finishes
 * MainActivity and opens LoginActivity.
 */
package com.mirito.liuxue.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api2.SessionHelper;

class LogoutClickListener implements DialogInterface.OnClickListener {
    
    LogoutClickListener(SettingsClickListener listener) {
        this.owner = listener;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceUtils.putString(owner.activity, "com.mirito.szrbuser_id", null);
        
        // if user login account via sina weibo, logout it
        if (PreferenceUtils.getBoolean(owner.activity, "is_sina_login") &&
                SessionHelper.isLoggedIn(owner.activity)) {
            // The flag is reset only when a session also existed, so a set flag with no live
            // session stays set.
            SessionHelper.clearSession(owner.activity);
            PreferenceUtils.putBoolean(owner.activity, "is_sina_login", false);
        }
        
        owner.activity.logoutView.setVisibility(View.GONE);
        ToastUtils.show(R.string.tips_logged_out);
        
        // finish MainActivity and go to login page
        if (MainActivity.getInstance() != null) {
            // The login screen is started only when a MainActivity instance exists; otherwise the
            // user stays on settings after the toast.
            MainActivity.getInstance().finish();
            owner.activity.startActivity(new Intent(owner.activity, LoginActivity.class));
        }
    }
    
    final SettingsClickListener owner;
    
}
