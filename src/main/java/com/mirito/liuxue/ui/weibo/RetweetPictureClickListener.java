/*
 * Works like the main picture listener but is bound to one retweet given at construction. It sends
 * that retweet's value to ImageViewer under the com.mirito.szrbdata_model extra.
 */
package com.mirito.liuxue.ui.weibo;

import android.content.Intent;
import android.view.View;

import com.mirito.liuxue.R;
import com.mirito.liuxue.model.KeyValue;

/** Opens the retweeted status's picture in ImageViewer. */
class RetweetPictureClickListener implements View.OnClickListener {

    final WeiboDetailActivity activity;
    private final com.a.a.a.b retweet;

    RetweetPictureClickListener(WeiboDetailActivity activity, com.a.a.a.b retweet) {
        this.activity = activity;
        this.retweet = retweet;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ImageViewer.class);
        // Prefers h(); when h() is null it falls back to g(), which may itself be null.
        String url = retweet.h() != null ? retweet.h() : retweet.g();
        intent.putExtra("com.mirito.szrbdata_model", new KeyValue(activity.getString(R.string.picture_title), url));
        activity.startActivity(intent);
    }
}
