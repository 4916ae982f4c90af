/*
 * Posts a reply off the main thread between a blocking progress dialog and a result toast.
 * doInBackground sends the shown post's id, the given reply id, activity.userId and the text
 * through LiuxueApi.uploadReply. On success onPostExecute clears the input, hides the comment
 * panel and keyboard, then starts LoadItemTask.
 */
package com.mirito.liuxue.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;

/**
 * Sends a reply to the shown post (replyId "0") or to one of its replies, then reloads the replies.
 */
class CommentTask extends AsyncTask<Void, Void, Boolean> {

    final ItemDetailActivity activity;

    private final String text;
    private final String replyId;
    private ProgressDialog progressDialog;

    CommentTask(ItemDetailActivity activity, String text, String replyId) {
        this.activity = activity;
        this.text = text;
        this.replyId = replyId;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.message_comment_sending));
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // Any exception is logged and turned into false, so the user sees the failure toast
            // rather than a crash.
            return LiuxueApi.uploadReply(activity.message.getMessageId(), replyId, activity.userId, text);
        } catch (Exception e) {
            Logger.error(activity.logTag, "", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // The dialog is dismissed before branching so it closes on both outcomes.
        progressDialog.dismiss();
        if (!ok) {
            ToastUtils.show(R.string.message_comment_failed);
            return;
        }
        ToastUtils.show(R.string.message_comment_succeed);
        activity.commentInput.setText("");
        activity.hideCommentPanel();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
        // A fresh LoadItemTask is created, since an AsyncTask instance can run only once.
        new LoadItemTask(activity).execute();
    }
}
