/*
 * Reacts to a notification-count broadcast by showing the main header image while the service
 * count is non-zero and hiding it otherwise.
 */
package com.mirito.liuxue.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hualong.framework.log.Logger;

class MessageBroadcastReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MessageBroadcastReceiver(MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug(activity.tag, "myBoradcast received");
		Bundle bundle = intent.getExtras();
		// A missing count reads as 0, which hides the image.
		int serviceNum = bundle.getInt("noti_service_num", 0);
		int replyNum = bundle.getInt("noti_reply_num");
		int atNum = bundle.getInt("noti_at_num");
		// Only the service count affects the view; the reply and @ counts are read here but do not
		// change anything.
		if (serviceNum != 0) {
		    MainActivity.headerImage.setVisibility(View.VISIBLE);
		} else {
		    MainActivity.headerImage.setVisibility(View.GONE);
		}
	}
}
