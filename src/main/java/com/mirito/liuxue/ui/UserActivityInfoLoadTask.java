/*
 * Loads a user's profile in the background for UserActivity and fills in its header. The task
 * captures the activity's current progress dialog at construction and uses that same dialog in
 * onPreExecute and when the result arrives. On success it stores the result in activity.teacher,
 * starts the avatar load, sets the name and signature texts and attaches the signature click. When
 * isSelf is set, it also updates the main title and stores the fan count under the
 * "com.mirito.szrbuser_kind" preference. A null result shows a failure toast.
 */
package com.mirito.liuxue.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.api2.SignedUrlBuilder;
import com.mirito.liuxue.model.UserInfo;

/**
 * 后台任务类-读取用户信息
 * 
 */
class UserActivityInfoLoadTask extends AsyncTask<Void, Void, UserInfo>  {
	
	final UserActivity activity;
	/**
	 * The dialog of the resume that started this task; a later resume gives the activity a new one.
	 */
	final ProgressDialog progressDialog;
	
	UserActivityInfoLoadTask(UserActivity activity){
		this.activity = activity;
		this.progressDialog = activity.progressDialog;
	}

	/**
	 * Any exception is logged and turned into null, which showUserInfo reports as a load failure.
	 */
	protected UserInfo loadUserInfo(Void... params) {
		UserInfo userInfo = null;
		try {
			userInfo = LiuxueApi.getUserInfo(activity.userId);
		} catch(Exception e) {
			Logger.error(activity.tag, e.toString(), e);
		}
		return userInfo;
	}
	
	protected void showUserInfo(UserInfo userInfo) {
		super.onPostExecute(userInfo);
		progressDialog.dismiss();
		
		if( userInfo != null ) {
			activity.teacher = userInfo;
			String backupUrl = SignedUrlBuilder.buildBackupUrl(activity.teacher.getAvatar());
			// The image goes to avatarView. kindBadgeView is only shown or hidden by the fan count
			// below.
			ImageLoader.load(activity.teacher.getAvatar(), backupUrl, new UserAvatarLoadCallback(this));
			
			activity.countText.setText(activity.teacher.getUserName());
			if (activity.isSelf) {
				MainActivity.getInstance().setTitleText(activity.teacher.getUserName());
				PreferenceUtils.putInt(activity, "com.mirito.szrbuser_kind", userInfo.getFanCount());	// 记住用户类型
			}
			// An empty signature keeps whatever nameText already shows.
			if (StringUtils.isNotEmpty(activity.teacher.getSignature())) {
				activity.nameText.setText(activity.teacher.getSignature());
			}
			// The click listener is attached whether or not a signature was set.
			activity.nameText.setOnClickListener(activity.clickListener);
			
			// A fan count of exactly 5 shows kindBadgeView. Any other count hides it.
			if (activity.teacher.getFanCount() == 5) {
				activity.kindBadgeView.setVisibility(View.VISIBLE);
			} else {
				activity.kindBadgeView.setVisibility(View.GONE);
			}
		} else {
			ToastUtils.show( R.string.info_data_loading_failed );
		}
	}
	
    @Override
	protected UserInfo doInBackground(Void... params) {
		return loadUserInfo(params);
	}

    protected void onPostExecute(UserInfo userInfo) {		
    	showUserInfo(userInfo);    	
    }

    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    	progressDialog.show();
    }
}
