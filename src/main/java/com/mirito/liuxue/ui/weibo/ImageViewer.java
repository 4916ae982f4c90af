/*
 * Activity that shows an image in a zoomable WebView. The image arrives as a KeyValue extra: its
 * key becomes the title and its value is the URL loaded. Without that extra the WebView stays
 * empty and the title is left unchanged.
 */
package com.mirito.liuxue.ui.weibo;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.mirito.liuxue.MyApplication;
import com.mirito.liuxue.R;
import com.mirito.liuxue.model.KeyValue;
import com.mirito.liuxue.ui.BaseActivity;

public class ImageViewer extends BaseActivity {

    public static final String TAG2 = ImageViewer.class.getSimpleName();

    
    WebView webView;
    RelativeLayout container;

    private void initViews(){
        webView = (WebView) findViewById(R.id.imageviewer_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        
       
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int densityDPI = displayMetrics.densityDpi;

        // Default zoom follows screen density: 120 dpi gets CLOSE, 240 dpi gets FAR, and 160 dpi
        // and every other density get MEDIUM.
        switch (densityDPI) {
            case 160:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                break;
            case 120:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                break;

            case 240:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
                
            default:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                break;
        }
        
        container = (RelativeLayout) findViewById(R.id.imageviewer_container);

        // The extra key has to match the one the caller uses when it starts this activity.
        KeyValue image = (KeyValue) getIntent().getSerializableExtra("com.mirito.szrbdata_model");
        if (image != null) {
            // The client is set before loadUrl, so it also handles this first load.
            webView.setWebViewClient(new ImageViewerWebViewClient(this));
            String url = image.getValue();
            MyApplication.checkNetwork();
            webView.loadUrl(url);
            setTitleText(image.getKey());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.imageviewer);

        initViews();

    }
}
