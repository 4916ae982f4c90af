/*
 * Shows a downloaded teacher photo in TeacherDetailActivity's image view. When the download yields
 * no drawable it falls back to the default face image, so both outcomes replace what the view
 * showed before.
 */
package com.mirito.liuxue.ui;

import android.graphics.drawable.Drawable;

import com.hualong.framework.download.DownloadCallback;
import com.mirito.liuxue.R;

class TeacherPhotoCallback implements DownloadCallback {
    
    TeacherPhotoCallback(TeacherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Drawable drawable, String url) {
        if (drawable != null) {
            activity.imageView.setImageDrawable(drawable);
        } else {
            activity.imageView.setImageResource(R.drawable.ic_default_face_bdbdbd);
        }
    }
    
    final TeacherDetailActivity activity;
    
}
