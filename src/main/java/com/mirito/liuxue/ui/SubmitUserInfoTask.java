/*
 * Uploads a photo file for the user icon and, when the upload reports success, runs
 * ClearUserInfoTask to apply the icon and reload the profile. It calls uploadPhotoFromFile with
 * the activity's userId, the id given here and the file value. An exception is logged and counts
 * as failure, which shows the upload-failed toast.
 */
package com.mirito.liuxue.ui;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;

/**
 * 更新用户信息
 * 
 */
class SubmitUserInfoTask extends AsyncTask<Void, Integer, Boolean> {
	private String newValue;
	private String userId;
	final UserInfoActivity activity;

	public SubmitUserInfoTask(UserInfoActivity activity, String userId, String newValue) {
		this.activity = activity;
		this.newValue = newValue;
		this.userId = userId;
	}

	protected Boolean submit(Void... params) {
		Boolean isOK = false;
		try {
			isOK = LiuxueApi.uploadPhotoFromFile(activity.userId, userId, newValue);
		} catch (Exception e) {
			Logger.error(activity.logTag, e.toString());
		}

		return isOK;
	}

	protected void onSubmitResult(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			new ClearUserInfoTask(activity, userId).execute();
		} else {
			com.hualong.framework.view.ToastUtils.show(R.string.put_icon_failed);
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return submit(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onSubmitResult(result);
	}

}
