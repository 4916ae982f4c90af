/*
 * Loads the profile for UserCenterActivity in the background and fills in its header and counters.
 * onPreExecute shows the activity's progress dialog, and doInBackground calls
 * LiuxueApi.getUserInfo with the activity's userId. On success, onPostExecute dismisses the
 * dialog, resets the "user_modify" preference to false, stores the result in activity.teacher,
 * starts the avatar load and sets the signature and count texts. When isModified is set, it also
 * updates the main title and stores the fan count under "com.mirito.szrbuser_kind". A null result
 * shows a failure toast.
 */
package com.mirito.liuxue.ui;

import android.os.AsyncTask;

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
 * 后台任务类-读取用户中心
 * 
 */
class UserCenterLoadTask extends AsyncTask<Void, Void, UserInfo>  {
		
	final UserCenterActivity activity;
	
	UserCenterLoadTask(UserCenterActivity activity){
		this.activity = activity;
	}

	/**
	 * Exceptions are logged and mapped to null.
	 */
	protected UserInfo loadUserCenter(Void... params) {
		UserInfo dataItem = null;
		try {
			dataItem = LiuxueApi.getUserInfo(activity.userId);
		} catch(Exception e) {
			Logger.error(activity.tag, e.toString(), e);
		}
		return dataItem;
	}
	
	protected void showUserCenter(UserInfo userInfo) {
		super.onPostExecute(userInfo);
		activity.progressDialog.dismiss();
		
		if( userInfo != null ) {
			// The preference is cleared on every successful load; the activity's own isModified
			// field, read below, is not changed here.
			PreferenceUtils.putBoolean(activity, "user_modify", false);
			activity.teacher = userInfo;
			String backupUrl = SignedUrlBuilder.buildBackupUrl(activity.teacher.getAvatar());
			ImageLoader.load(activity.teacher.getAvatar(), backupUrl, new UserCenterAvatarCallback(this));
			
			if (activity.isModified) {
				MainActivity.getInstance().setTitleText(activity.teacher.getUserName());
				PreferenceUtils.putInt(activity, "com.mirito.szrbuser_kind", userInfo.getFanCount()); // 记住用户类型
			}
			
			// An empty signature leaves signatureText as it was.
			if (StringUtils.isNotEmpty(activity.teacher.getSignature())) {
				activity.signatureText.setText(activity.teacher.getSignature());
			}
			// These show the post, reply and follow counts.
			activity.messageCountText.setText(String.valueOf(activity.teacher.getMessageCount()));  //发帖
			activity.replyCountText.setText(String.valueOf(activity.teacher.getReplyCount()));    //评论
			activity.followCountText.setText(String.valueOf(activity.teacher.getFollowCount()));   //关注
			activity.signatureText.setOnClickListener(activity.clickListener);
		} else {
			ToastUtils.show( R.string.info_data_loading_failed );
		}
	}
	
	@Override
	protected UserInfo doInBackground(Void... params) {
		return loadUserCenter(params);
	}

    protected void onPostExecute(UserInfo userInfo) {		
    	showUserCenter(userInfo);  	
    }

    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    	activity.progressDialog.show();
    }
}
