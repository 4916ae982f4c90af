/*
 * Publishes a post in the background: it first uploads any pending images one by one and then
 * sends the post text, image names and teacher id. It reports 200 for success, 400 when an image
 * fails and 300 for any other failure, and the main thread then shows a toast and closes the
 * screen on success.
 */
package com.mirito.liuxue.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.DraftCache;
import com.mirito.liuxue.api.LiuxueApi;

import java.util.ArrayList;

class PublishTask extends AsyncTask<Void, Void, Integer> {
    private ProgressDialog progressDialog;
    final PublishActivity activity;

    public PublishTask(PublishActivity activity) {
        super();
        this.activity = activity;
        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setMessage(activity.getString(R.string.msg_loading));
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return uploadPost(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showPublishResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    /**
     * uploadProgress holds 0 for a pending image and 1 for a done one, e.g. with three images
     * where the second fails, 400 is returned with [1,0,0], and a retry uploads only the second
     * and third.
     */
    protected Integer uploadPost(Void... params) {
        try {
            if (activity.imageCount != 0) {
                // Kept across retries, since the images uploaded by an earlier try are skipped.
                if (activity.uploadedUrls == null)
                    activity.uploadedUrls = new ArrayList();
                for (int i = 0; i < activity.imageCount; i++) {
                    if (((Integer) activity.uploadProgress.get(i))
                        .intValue() == 0) {
                        if (LiuxueApi
                            .uploadPhotoFromFile(activity.userId,
                                (String) activity.imageNames.get(i),
                                (String) activity.imagePaths.get(i))) {
                            activity.uploadedUrls.add(activity.fileName);
                            activity.uploadProgress.set(i, 1);
                        }
                        else {
                            // Stops at the first failed image, so the post text is never sent
                            // without its images.
                            return 400; // 图片上传失败
                        }
                    }
                }
                // Every image name needs one recorded upload before the post text is sent.
                if (activity.imageNames.size() != activity.uploadedUrls
                    .size()) {
                    return 400; // 图片上传失败
                }
            }
            if (LiuxueApi.uploadMessage(
                activity.userId, "",
                activity.joinImageNames(), activity.contentEdit.getText().toString(),
                activity.teacherId)) {
                return 200;
            }
        }
        catch (Exception e) {
            Logger.error(activity.tag, e.toString());
        }
        // An exception or a false uploadMessage both end here as 300.
        return 300;
    }

    protected void showPublishResult(Integer result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        if (result == 200) {
            // user_modify is set to true so other screens can see that the user has published
            // something new.
            PreferenceUtils.putBoolean(activity, "user_modify",
                true);
            ToastUtils.show(R.string.publish_complete);
            // A post from a draft removes that draft and returns RESULT_OK so the draft list can
            // refresh.
            if (activity.draftPosition != -1) {
                DraftCache.removeDraft(activity, activity.draftPosition);
                activity.setResult(PublishActivity.RESULT_OK);
            }
            activity.finish();
        } else {
            ToastUtils.show(R.string.publish_failed);
        }
    }
}
