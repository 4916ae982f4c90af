package com.mirito.liuxue.ui;

import android.app.AlertDialog;
import android.view.View;

class PickImageClickListener implements View.OnClickListener {
    final PublishActivity activity;

    PickImageClickListener(PublishActivity publishActivity) {
        super();
        activity = publishActivity;
    }

    @Override
    public void onClick(View v) {
        // The item array order must match PickImageItemListener: first item camera, second
        // gallery. A null negative listener just closes the dialog.
        new AlertDialog.Builder(activity).setTitle("上传图片")
            .setItems(2131296257, new PickImageItemListener(this))
            .setNegativeButton("取消", null)
            .show();
    }
}
