/*
 * Fetches one user's profile off the main thread and fills in the teacher info screen's header.
 * onPreExecute shows the activity's progress dialog, and doInBackground calls
 * LiuxueApi.getUserInfo with the activity's userId. onPostExecute dismisses the dialog, stores the
 * result in activity.teacher, starts the avatar load, and sets the title, the signature text and
 * photoView's visibility. A null result, including one from a caught exception, shows a
 * load-failure toast instead.
 */
package com.mirito.liuxue.ui;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.api2.SignedUrlBuilder;
import com.mirito.liuxue.model.UserInfo;

/**
 * 后台任务类-读取用户信息
 *
 */
class TeacherInfoLoadTask extends AsyncTask<Void, Void, UserInfo>  {
		
	final TeacherInfoActivity activity;
	
	TeacherInfoLoadTask(TeacherInfoActivity activity){
		this.activity = activity;
	}

	/**
	 * Returns null after logging when the call throws; showTeacherInfo treats null as a failure.
	 */
	protected UserInfo loadTeacherInfo(Void... params) {
		UserInfo dataItem = null;
		try {
			dataItem = LiuxueApi.getUserInfo(activity.userId);
		} catch(Exception e) {
			Logger.error(activity.tag, e.toString(), e);
		}
		return dataItem;
	}
	
	protected void showTeacherInfo(UserInfo dataItem) {
		super.onPostExecute(dataItem);
		activity.progressDialog.dismiss();
		
		if( dataItem != null ) {
			activity.teacher = dataItem;
			String backupUrl = SignedUrlBuilder.buildBackupUrl(activity.teacher.getAvatar());
			ImageLoader.load(activity.teacher.getAvatar(), backupUrl, new TeacherPhotoLoadCallback(this));
			
			activity.setTitleText(activity.teacher.getUserName());
			activity.nameText.setText(activity.teacher.getSignature());
			activity.nameText.setOnClickListener(new TeacherInfoOpenClickListener(this));
			
			// Only a fan count of exactly 5 shows photoView. TeacherInfoOpenClickListener uses the
			// same test to choose which screen a signature click opens.
			if (activity.teacher.getFanCount() == 5) {
				activity.photoView.setVisibility(View.VISIBLE);
			} else {
				activity.photoView.setVisibility(View.GONE);
			}
		} else {
			ToastUtils.show( R.string.info_data_loading_failed );
		}
	}
	
	@Override
	protected UserInfo doInBackground(Void... params) {
		return loadTeacherInfo(params);
	}

    protected void onPostExecute(UserInfo dataItem) {		
    	showTeacherInfo(dataItem);    	
    }

    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    	activity.progressDialog.show();
    }
}
