/*
 * Handles the three tappable controls of the item detail screen. The cover image opens a teacher
 * profile, the save button starts a follow or unfollow task, and the sign-up button opens the
 * comment panel. Every handler reads and writes state held on the ItemDetailActivity passed in.
 * Any exception thrown by a handler is logged against the activity's tag and not rethrown.
 */
package com.mirito.liuxue.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;

class ActionClickListener implements View.OnClickListener {
	
	final ItemDetailActivity activity;
	
	ActionClickListener(ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.image_cover:
				// Opens the profile when the message's user name differs from the current user id,
				// or, for teacher messages, when the nickname differs. A null name throws and
				// lands in the catch below.
				if (!activity.message.getUserName().equalsIgnoreCase(activity.userId)
						|| !activity.message.getNickname().equalsIgnoreCase(activity.userId) && activity.fromTeacher) {
					String teacherId;
					// Teacher messages carry the profile id in the nickname, and other messages in
					// the user name. The chosen value goes out as the user id extra.
					if (activity.fromTeacher) {
						teacherId = activity.message.getNickname();
						activity.message.getGender();
					} else {
						teacherId = activity.message.getUserName();
						activity.message.getReplyCount();
					}
					Intent intent = new Intent(activity, TeacherInfoActivity.class);
					intent.putExtra("com.mirito.szrbsruser_id", teacherId);
					activity.startActivity(intent);
				}
				break;
			case R.id.btn_save:
				String userId = PreferenceUtils.getString(activity, "com.mirito.szrbuser_id");
				// The following flag picks between the follow and unfollow tasks. The message
				// id and the stored user id are passed to either.
				if (activity.following) {
					new FollowTask(activity, activity.message.getMessageId(), userId).execute();
				} else {
					new UnfollowTask(activity, activity.message.getMessageId(), userId).execute();
				}
				break;
			case R.id.btn_signup:
				if (activity.commentDisabled) {
					ToastUtils.showToast(activity.getString(R.string.comment_disable_tip));
				} else {
					// CommentSendListener passes activity.replyId to CommentTask. Resetting it
					// here means a comment started from this button always goes out with "0".
					activity.replyId = "0";
					activity.showCommentPanel();
					activity.commentInput.requestFocus();
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		            imm.showSoftInput(activity.commentInput, InputMethodManager.SHOW_FORCED);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// A bad message, such as one with a null name, only produces a log entry here and
			// never crashes the click.
			Logger.error(activity.TAG, "", e);
		}
	}

}
