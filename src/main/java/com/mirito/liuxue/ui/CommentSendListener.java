/*
 * Sends the text typed in the detail screen's comment box as a CommentTask, tagged with the
 * activity's current reply id.
 */
package com.mirito.liuxue.ui;

import android.view.View;

import com.hualong.framework.util.StringUtils;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;

class CommentSendListener implements View.OnClickListener {
	
	final ItemDetailActivity activity;
	
	CommentSendListener(ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String comment = activity.commentInput.getText().toString().trim();
		// The emptiness check runs on the cleaned text, but the trimmed original is what gets
		// sent.
		String cleanedInput = StringUtils.clean(comment);
		if (cleanedInput.length() == 0) {
			ToastUtils.showToast(activity.getString(R.string.message_empty));
		} else if (cleanedInput.length() < 1) {
			ToastUtils.showToast(String.format(activity.getString(R.string.message_limit), 1));
		} else {
			new CommentTask(activity, comment, activity.replyId).execute();
		}
	}

}
