/*
 * One listener serves all of the detail screen's buttons and branches on the view id. Only
 * comment_button has an action; other ids are ignored.
 */
package com.mirito.liuxue.ui.weibo;

import android.content.Intent;
import android.view.View;

import com.mirito.liuxue.R;

/** The detail's action buttons: the comment button opens the status's comments. */
class ActionClickListener implements View.OnClickListener {

    final WeiboDetailActivity activity;

    ActionClickListener(WeiboDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_button) {
            Intent intent = new Intent(activity, WeiboCommentActivity.class);
            // WeiboCommentActivity receives the value of weibo.e() under the key STATUS_ID.
            intent.putExtra("STATUS_ID", activity.weibo.e());
            activity.startActivity(intent);
        }
    }
}
