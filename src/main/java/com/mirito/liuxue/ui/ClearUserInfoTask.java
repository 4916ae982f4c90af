/*
 * Background step that asks the API to update the user icon, calling updateUserIcon with the
 * activity's userId and the id given to this task. On success it marks the profile as modified in
 * preferences, clears the activity's photo path, shows a toast and reloads user info through
 * UserInfoLoadTask. On failure, or when the call throws, it shows a failure toast.
 */
package com.mirito.liuxue.ui;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;

class ClearUserInfoTask extends AsyncTask<Void, Integer, Boolean> {
	final UserInfoActivity activity;

	private String userId;

	public ClearUserInfoTask(UserInfoActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	protected Boolean update(Void... params) {
		Boolean isOK = false;
		try {
			isOK = LiuxueApi.updateUserIcon(activity.userId, userId);
		} catch (Exception e) {
			Logger.error(activity.logTag, "", e);
		}

		return isOK;
	}

	protected void onUpdateResult(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			PreferenceUtils.putBoolean(activity, "user_modify", true);
			activity.photoPath = "";
			com.hualong.framework.view.ToastUtils.show(R.string.update_icon_complete);
			new UserInfoLoadTask(activity).execute();
		} else {
			com.hualong.framework.view.ToastUtils.show(R.string.update_icon_failed);
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return update(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onUpdateResult(result);
	}

}
