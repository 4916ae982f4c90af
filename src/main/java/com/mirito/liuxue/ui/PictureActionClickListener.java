/*
 * Handles the picture viewer's toolbar buttons. Back closes the viewer. Save downloads the current
 * picture and hands it to SaveImageCallback for the gallery. The button with the share id opens a
 * delete prompt whose buttons are ConfirmDeleteListener and DismissDialogListener. This listener
 * is passed to those helpers so they can reach the activity.
 */
package com.mirito.liuxue.ui;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.view.View;

import com.hualong.framework.download.FileDownloader;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api2.SignedUrlBuilder;

/**
 * Action button click listeners for picture viewer.
 */
class PictureActionClickListener implements View.OnClickListener {
    
    PictureActionClickListener(ShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_back_btn:
                activity.finish();
                break;
            
            case R.id.activity_photo_save:
                // The position is read from the pager at tap time, so save always targets the page
                // currently shown.
                activity.currentPosition = activity.viewPager.getCurrentItem();
                ContentResolver contentResolver = activity.getContentResolver();
                // The same picture string goes to FileDownloader and to
                // SignedUrlBuilder.buildBackupUrl, and SaveImageCallback also uses it to name the
                // saved image.
                String picture = (String) activity.pictures.get(activity.currentPosition);
                FileDownloader.download(picture, SignedUrlBuilder.buildBackupUrl(picture), 
                        new SaveImageCallback(this, contentResolver, picture));
                break;
                
            case R.id.activity_photo_share:
                // Confirming returns the activity's picturePath to the caller and finishes;
                // cancelling only closes the dialog.
                new AlertDialog.Builder(activity).setTitle("提示")
                .setMessage("是否确定删除?")
                .setPositiveButton("删除", new ConfirmDeleteListener(this))
                .setNegativeButton("取消", new DismissDialogListener(this)).show();
                break;
        }
    }
    
    final ShowPictureActivity activity;
    
}
