/*
 * Loads a user's detailed profile for UserInfoActivity. onPreExecute shows the activity's progress
 * bar, and doInBackground calls LiuxueApi.getUserInfo with the activity's userId. onPostExecute
 * hides the progress, stores the result in activity.userInfo, starts the avatar load and fills in
 * the name and signature views. When usingLocalId is set, the avatar, name and signature views
 * become clickable for editing; otherwise the title shows the user's name and two labels get fixed
 * strings.
 */
package com.mirito.liuxue.ui;

import android.os.AsyncTask;

import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.api2.SignedUrlBuilder;
import com.mirito.liuxue.model.UserInfo;
import com.mirito.liuxue.xml.XmlParseException;

/**
 * 后台任务类-读取用户详细信息
 * 
 */
class UserInfoLoadTask extends AsyncTask<Void, Void, UserInfo> {
	
	final UserInfoActivity activity;
	
	UserInfoLoadTask(UserInfoActivity activity){
		this.activity = activity;
	}

	protected UserInfo loadUserInfoDetail(Void... params) {
		UserInfo dataItem = null;
		try {
			// Only XmlParseException is caught and turned into null; any other exception from the
			// call is not handled here.
			dataItem = LiuxueApi.getUserInfo(activity.userId);
		} catch(XmlParseException e) {
			Logger.error(activity.logTag, e.toString(), e);
		}
		return dataItem;
	}
	
	protected void showUserInfoDetail(UserInfo dataItem) {
		super.onPostExecute(dataItem);
		activity.hideProgress();
		
		if( dataItem != null ) {
			activity.userInfo = dataItem;
			String backupUrl = SignedUrlBuilder.buildBackupUrl(activity.userInfo.getAvatar());
			ImageLoader.load(activity.userInfo.getAvatar(), backupUrl, new UserInfoAvatarCallback(this));
			activity.nameView.setText(activity.userInfo.getUserName());
			activity.phoneView.setText(activity.userInfo.getSignature());
			
			// The edit listeners are attached only in the usingLocalId case, so otherwise those
			// views do not respond to taps.
			if (activity.usingLocalId) {
				activity.avatarView.setOnClickListener(activity.clickListener);
				activity.nameView.setOnClickListener(activity.clickListener);
				activity.phoneView.setOnClickListener(activity.clickListener);
			} else {
				activity.setTitleText(activity.userInfo.getUserName());
				activity.countryView.setText(R.string.fan_count);
				activity.emailView.setText(R.string.auth_status);
			}
		} else {
			ToastUtils.show( R.string.info_data_loading_failed );
		}
	}
	
	@Override
	protected UserInfo doInBackground(Void... params) {
		return loadUserInfoDetail(params);
	}

    protected void onPostExecute(UserInfo dataItem) {
    	showUserInfoDetail(dataItem);
    }

    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    	activity.showProgress();
    }
}
