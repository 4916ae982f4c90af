/*
 * Opens a full-size preview of a picked image and asks for a result, so the publish screen can
 * react to what the preview returns.
 */
package com.mirito.liuxue.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

class ImagePreviewClickListener implements View.OnClickListener {
    private final ImageView imageView;
    final PublishActivity activity;

    ImagePreviewClickListener(PublishActivity publishActivity, ImageView imageView) {
        super();
        activity = publishActivity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShowPictureActivity.class);
        intent.putExtra("boolean", false);
        // The image view's tag carries the file path, so the tag must be set before a click; a
        // null tag fails here.
        intent.putExtra("com.mirito.szrbpath", imageView.getTag()
            .toString());
        // deleteRequestCode tags the result so the activity can tell this preview's answer from
        // its other requests.
        activity.startActivityForResult(intent, activity.deleteRequestCode);
    }
}
