// Replaces the com.hualong.framework library for this project: a screen that shows a web page.
package com.hualong.framework.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at the "url" extra; links open in the same view.
 */
public class WebBrowserActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			webView.loadUrl(url);
		}
	}

}
