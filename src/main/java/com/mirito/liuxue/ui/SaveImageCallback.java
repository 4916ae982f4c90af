package com.mirito.liuxue.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.hualong.framework.download.DownloadCallback;
import com.hualong.framework.file.FileNameUtils;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;

/**
 * Saves the downloaded picture to the gallery.
 */
class SaveImageCallback implements DownloadCallback {
    
    SaveImageCallback(PictureActionClickListener listener, ContentResolver contentResolver, String imageFilePath) {
        this.owner = listener;
        this.contentResolver = contentResolver;
        this.filePath = imageFilePath;
    }

    /**
     * Assumes the downloader delivers a BitmapDrawable. Its bitmap is inserted into MediaStore
     * with the file name as title and an empty description.
     */
    @Override
    public void onLoaded(Drawable drawable, String url) {
        BitmapDrawable img = (BitmapDrawable) drawable;
        Bitmap bm = img.getBitmap();
        MediaStore.Images.Media.insertImage(contentResolver, bm, FileNameUtils.getName(filePath), "");
        // Before KitKat, broadcasts MEDIA_MOUNTED for the external storage root so the gallery
        // rescans and shows the new image. From KitKat on only the system may send it, and the
        // inserted image is already in MediaStore.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            owner.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, 
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        ToastUtils.show(R.string.photo_saved);
    }

    final PictureActionClickListener owner;
    
    private final ContentResolver contentResolver;
    private final String filePath;
    
}
