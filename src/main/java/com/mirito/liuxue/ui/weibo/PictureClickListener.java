/*
 * Packs the picture title and the value of weibo.h() into a KeyValue under the
 * com.mirito.szrbdata_model extra and starts ImageViewer. It reads activity.weibo at click time,
 * not when the listener is built.
 */
package com.mirito.liuxue.ui.weibo;

import android.content.Intent;
import android.view.View;

import com.mirito.liuxue.R;
import com.mirito.liuxue.model.KeyValue;

/** Opens the status picture in ImageViewer. */
class PictureClickListener implements View.OnClickListener {

    final WeiboDetailActivity activity;

    PictureClickListener(WeiboDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ImageViewer.class);
        intent.putExtra("com.mirito.szrbdata_model",
                new KeyValue(activity.getString(R.string.picture_title), activity.weibo.h()));
        activity.startActivity(intent);
    }
}
