/*
 * Keeps the forward_sina preference in line with the checkbox when it is tapped. Checking the box
 * while the platform isn't valid starts authorization instead of saving, leaving the result to
 * activity.platformListener.
 */
package com.mirito.liuxue.ui;

import android.view.View;

import com.hualong.framework.util.PreferenceUtils;

class SinaSwitchClickListener implements View.OnClickListener {
    
    SinaSwitchClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if (activity.forwardSinaBox.isChecked()) {
            
            if (!activity.platform.isValid()) {
                activity.platform.setPlatformActionListener(activity.platformListener);
                activity.platform.authorize();
                // Returns early so forward_sina isn't stored as true before authorization
                // succeeds.
                return;
            }
        
            PreferenceUtils.putBoolean(activity, "forward_sina", true);
            
        } else {
            PreferenceUtils.putBoolean(activity, "forward_sina", false);
        }
    }
    
    final SettingsActivity activity;
    
}
