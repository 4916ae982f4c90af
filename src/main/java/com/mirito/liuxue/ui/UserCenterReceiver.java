/*
 * Reacts to a notification-count broadcast by toggling the user center's two badge dots. A
 * positive noti_at_num shows the new-message dot and a positive noti_reply_num shows the
 * new-notice dot; zero or a missing key, read as 0, hides them. The broadcast must carry an extras
 * bundle.
 */
package com.mirito.liuxue.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hualong.framework.log.Logger;

/**
 * 用户中心接收通知
 * 
 */
class UserCenterReceiver extends BroadcastReceiver {
	
	final UserCenterActivity activity;
	
	UserCenterReceiver(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug(activity.tag, "UserCenterActivity received");
		Bundle bundle = intent.getExtras();
		bundle.getInt("noti_service_num", 0);
		int replyNum = bundle.getInt("noti_reply_num");
		int atNum = bundle.getInt("noti_at_num");
		
		if (atNum > 0 ) {
			activity.showNewMessageDot();
		} else {
			activity.hideNewMessageDot();
		}
		
		if (replyNum > 0) {
			activity.showNewNoticeDot();
		} else {
			activity.hideNewNoticeDot();
		}
	}
}
