/*
 * Handles taps on the user info screen by view id. The avatar opens a dialog built from
 * R.array.pickup_avatar, whose choices AvatarPickListener turns into taking a photo or picking
 * from the gallery. The name and signature views open EditNameAndSignatureActivity with an edit
 * type of "name" or "signature", the current value and the whole UserInfo, and expect a result
 * under activity.requestReload.
 */
package com.mirito.liuxue.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mirito.liuxue.R;

/**
 * 用户信息界面点击监听器
 * 
 */
class UserInfoClickListener implements View.OnClickListener {
	
	final UserInfoActivity activity;
	
	UserInfoClickListener(UserInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		
        switch (v.getId()) {
        case R.id.iv_userinfo_smallimg:
        	new AlertDialog.Builder(activity)
			.setTitle("更换头像")
			.setItems(R.array.pickup_avatar, new AvatarPickListener(this))
			.setNegativeButton(android.R.string.cancel, null)
			.show();
        	break;
        case R.id.tv_userinfo_name:
        	intent = new Intent(activity, EditNameAndSignatureActivity.class);
        	intent.putExtra("com.mirito.szrbedit_type", "name");
        	intent.putExtra("com.mirito.szrbsruser_name", activity.userInfo.getUserName());
        	break;
        case R.id.tv_userinfo_phone:
        	intent = new Intent(activity, EditNameAndSignatureActivity.class);
        	intent.putExtra("com.mirito.szrbedit_type", "signature");
        	intent.putExtra("com.mirito.szrbsruser_desc", activity.userInfo.getSignature());
        	break;
        }
        
        // intent stays null for the avatar case and for unknown ids, so only the two edit cases
        // start an activity here.
        if (intent != null) {
        	Bundle bundle = new Bundle();
            bundle.putSerializable("com.mirito.szrbsruser", activity.userInfo);
            intent.putExtras(bundle);
        	activity.startActivityForResult(intent, activity.requestReload);
        }
	}
}
