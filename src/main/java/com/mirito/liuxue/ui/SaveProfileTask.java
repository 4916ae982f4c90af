/*
 * Saves the edited profile of EditNameAndSignatureActivity. The spinner dialog is shown before the
 * request and dismissed after it, while the update call runs on a background thread. A result
 * counts as success only when its result code is "0"; success toasts, sets RESULT_OK and finishes
 * the activity, and anything else toasts a failure and leaves the editor open.
 */
package com.mirito.liuxue.ui;

import android.app.Activity;
import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtils;
import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.model.ApiResult;

/**
 * 保存用户资料
 * 
 */
class SaveProfileTask extends AsyncTask<Void, Integer, ApiResult> {

	final EditNameAndSignatureActivity activity;

	int userId;
	String value, key;

	/**
	 * The click listener passes the user's age as userId, the name as key and the signature as
	 * value.
	 */
	public SaveProfileTask(EditNameAndSignatureActivity activity, int userId, String key, String value) {
		this.activity = activity;
		this.userId = userId;
		this.key = key;
		this.value = value;
	}

	/**
	 * Sends user id, signature, nickname and gender (held in userId) in that order. Any exception
	 * yields null.
	 */
	protected ApiResult saveInBackground(Void... params) {
		ApiResult result = null;
		try {
			result = LiuxueApi.updateUserInfo(activity.user.getUserId(), value, key, userId);
		} catch (Exception e) {
			Logger.error(activity.tag, "", e);
		}

		return result;
	}

	protected void onSaveResult(ApiResult result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		// The modified flag is set whether or not the save succeeded.
		PreferenceUtils.putBoolean(activity, "user_modify", true);
		if (result == null || result.getResultCode() == null || !"0".equals(result.getResultCode().getCode())) {
			com.hualong.framework.view.ToastUtils.show("修改失败");
		} else {
			com.hualong.framework.view.ToastUtils.show("修改成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

	@Override
	protected ApiResult doInBackground(Void... params) {
		return saveInBackground(params);
	}

	@Override
	protected void onPostExecute(ApiResult result) {
		onSaveResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.progressDialog.show();
	}
}
