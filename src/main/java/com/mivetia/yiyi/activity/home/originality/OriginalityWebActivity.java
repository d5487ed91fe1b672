/*
 * Web screen that loads the "content" extra either as a URL, when "isUrl" is true, or as inline
 * HTML. JavaScript, DOM storage and zoom are enabled, downloads go to SpecialDownloadListener,
 * back navigation moves through the page history first, and the WebView is destroyed with the
 * activity.
 */
package com.mivetia.yiyi.activity.home.originality;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.home.special.SpecialDownloadListener;

/**
 * 网页：content为网址（isUrl为true）或HTML内容
 */
public class OriginalityWebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_originality_web);
        setTitle("因人而艺");
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener(new SpecialDownloadListener(this));
        String content = getIntent().getStringExtra("content");
        if (getIntent().getBooleanExtra("isUrl", false)) {
            webView.loadUrl(content);
        } else {
            // With a null base URL, relative links in the HTML have no origin to resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView is released while the activity is still
        // being torn down.
        webView.destroy();
        super.onDestroy();
    }
}
