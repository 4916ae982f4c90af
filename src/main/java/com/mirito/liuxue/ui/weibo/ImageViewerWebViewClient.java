package com.mirito.liuxue.ui.weibo;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the picture's loads in the viewer's WebView and shows the progress while loading. */
class ImageViewerWebViewClient extends WebViewClient {

    final ImageViewer activity;

    ImageViewerWebViewClient(ImageViewer activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.hideProgress();
    }
}
