/*
 * Builds each page of the picture viewer from the picture_view layout and a list of picture
 * strings. Each page gets a PictureTouchListener to share gestures with the pager, and its social
 * text is hidden. The image is downloaded when ShowPictureActivity.fromMessage is set and read
 * from a local file otherwise. Pages are added to the container on creation and removed on
 * destroy. isViewFromObject matches them by identity, since the page view itself is the key.
 */
package com.mirito.liuxue.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hualong.framework.download.FileDownloader;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api2.BitmapLoader;
import com.mirito.liuxue.api2.BitmapSaver;
import com.mirito.liuxue.api2.SignedUrlBuilder;
import com.polites.android.GestureImageView;

import java.io.File;
import java.util.List;

/**
 * Adapter for the picture view pager.
 */
class PicturePagerAdapter extends PagerAdapter {

    public PicturePagerAdapter(Context context, List pictures) {
        this.pictures = pictures;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with no parent; the view is attached by addView below, which the pager needs
        // before it can show it.
        View v = LayoutInflater.from(context).inflate(R.layout.picture_view, null);
        final GestureImageView imageView = (GestureImageView) v.findViewById(R.id.picture);
        imageView.setOnTouchListener(new PictureTouchListener(this, imageView));
        final TextView socialText = (TextView) v.findViewById(R.id.social);
        socialText.setVisibility(View.GONE);
        final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progress);
        
        // A null entry gets a page with no image load started.
        if (pictures.get(position) != null) {
            final String picture = (String) pictures.get(position);
            String imageUrl = SignedUrlBuilder.buildBackupUrl(picture);
            
            // fromMessage is a static flag, so it applies to every page. When set, the string is
            // fetched through its signed backup URL; otherwise the string is read as a file path.
            if (ShowPictureActivity.fromMessage) {
                FileDownloader.download(picture, imageUrl, new PictureLoadCallback(this, imageView, progressBar));
            } else {
                File pictureFile = new File(picture);
                
                // A missing local file leaves the page with no image and its progress bar as
                // inflated.
                if (pictureFile.exists()) {
                    // The local image is decoded through BitmapLoader.loadScaled with 400 and
                    // then passed through BitmapSaver.correctOrientation before display.
                    Bitmap bitmap = BitmapLoader.loadScaled(picture, 400.0f);
                    bitmap = BitmapSaver.correctOrientation(bitmap, pictureFile.getAbsolutePath());
                    imageView.setImageBitmap(bitmap);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
        
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
    
    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return pictures != null ? pictures.size() : 0;
    }
    
    private List pictures = null;
    private Context context;
    
}
