/*
 * Shows a dialog for choosing where an image comes from; the item listener then starts the
 * matching capture.
 */
package com.mirito.liuxue.ui;

import android.app.AlertDialog;
import android.view.View;

import com.mirito.liuxue.R;

class PickImageClickListener implements View.OnClickListener {
    final PublishActivity activity;

    PickImageClickListener(PublishActivity publishActivity) {
        super();
        activity = publishActivity;
    }

    @Override
    public void onClick(View v) {
        // Item indexes follow the order of dialog_upload_pic_items, and the cancel button has no
        // listener, so it only closes the dialog.
        new AlertDialog.Builder(activity).setTitle("上传图片")
            .setItems(R.array.dialog_upload_pic_items, new PickImageItemListener(this))
            .setNegativeButton("取消", null)
            .show();
    }
}
