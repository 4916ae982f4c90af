package com.mirito.liuxue.ui;

import android.view.View;

import com.mirito.liuxue.model.Teacher;

/**
 * A tap on a reply row opens the comment panel to answer that reply.
 */
class ReplyClickListener implements View.OnClickListener {

    final ItemDetailActivity activity;

    private final Teacher reply;

    ReplyClickListener(ItemDetailActivity activity, Teacher reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        activity.replyId = reply.getOffice();
        activity.showCommentPanel();
        activity.commentInput.requestFocus();
    }
}
