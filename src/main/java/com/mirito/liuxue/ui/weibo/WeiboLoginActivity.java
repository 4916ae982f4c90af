/*
 * Login screen: a WebView with JavaScript enabled loads the URL passed in the URL extra, and a
 * LoginWebViewClient watches its navigation. The static helpers turn a redirect URL into a Bundle
 * of query and fragment parameters, and extractCode reads "code" from that Bundle. Back steps
 * through the WebView's history; at the start of the history it clears the session and closes the
 * activity.
 */
package com.mirito.liuxue.ui.weibo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.hualong.framework.log.Logger;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api2.SessionHelper;
import com.mirito.liuxue.ui.BaseActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class WeiboLoginActivity extends BaseActivity {

    final String TAG5 = getClass().getSimpleName();

    RelativeLayout webContainer;

    LoginTask loginTask;

    private WebView webView = null;

    int requestCode = -1;
    String appKey;
    String redirectUrl;
    String authUrl;
    String code;

    private int mode = 1;
    boolean fetchUserInfo = true;

    /**
     * Splits "a=1&b=x%20y" into a→"1" and b→"x y", URL-decoding both sides of each pair. A pair
     * splits at its first "=", and one without "=" gets an empty value. A null string gives an
     * empty Bundle.
     */
    public static Bundle parseParams(String s) {
        Bundle params = new Bundle();
        if (s != null) {
            String array[] = s.split("&");
            for (String parameter : array) {
                String v[] = parameter.split("=", 2);
                params.putString(URLDecoder.decode(v[0]), v.length > 1 ? URLDecoder.decode(v[1]) : "");
            }
        }
        return params;
    }

    public static Bundle parseUrl(String url) {
        url = url.replace("weiboconnect", "http");
        try {
            URL u = new URL(url);
            Bundle b = parseParams(u.getQuery());
            // Fragment parameters are added after the query ones, so a key present in both takes
            // the fragment's value; a URL that fails to parse gives an empty Bundle.
            b.putAll(parseParams(u.getRef()));
            return b;
        } catch (MalformedURLException e) {
            return new Bundle();
        }
    }

    final String extractCode(String url) {
        Bundle bundle = parseUrl(url);
        // Null when the URL has no code parameter.
        return bundle.getString("code");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.oauth_login);
        setTitle(R.string.action_login);

        leftButton.setOnClickListener(new LeftButtonClickListener(this));

        webContainer = (RelativeLayout) findViewById(R.id.imageviewer_container);
        webView = (WebView) findViewById(R.id.imageviewer_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        Bundle extra = getIntent().getExtras();
        String url = extra.getString("URL");
        // Defaults to true when the caller leaves out getuserinfo.
        fetchUserInfo = extra.getBoolean("getuserinfo", true);
        webView.loadUrl(url);
        webView.setWebViewClient(new LoginWebViewClient(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getKeyCode();
        if (action == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                Logger.debug(TAG5, "-----------canGoBack----------");
                webView.goBack();
            } else {
                // Backing out past the first loaded page clears the session and finishes; the back
                // event is consumed in both branches.
                SessionHelper.clearSession(WeiboLoginActivity.this);
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
