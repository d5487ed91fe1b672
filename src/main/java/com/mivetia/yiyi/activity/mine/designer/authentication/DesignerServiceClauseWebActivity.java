/*
 * Shows the service terms web page. onCreate falls back to the string resource when no url has
 * been set, then configures the WebView and attaches a download listener. It loads the address
 * built by CommonUtils.buildUrl and installs ClauseWebViewClient, which opens http and https links
 * in the same view and shows a toast when loading fails.
 */
package com.mivetia.yiyi.activity.mine.designer.authentication;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivetia.yiyi.activity.home.special.SpecialDownloadListener;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.utils.CommonUtils;

/**
 * 服务条款网页
 */
public class DesignerServiceClauseWebActivity extends BaseActivity {
    /** The service terms page (a setting, like ClauseActivity's pages) unless a subclass set another. */
    protected String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass can assign url in a field initializer or constructor, and both run before
        // onCreate.
        if (url == null) {
            url = getString(R.string.clause_url_service_protocol);
        }
        setContentView(R.layout.activity_designer_service_clause_web);
        setTitle("服务条款");
        WebView webView = (WebView) this.findViewById(R.id.webView);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 设置使用JavaScript脚本
        settings.setBuiltInZoomControls(false);// 隐藏原生的缩放控件
        settings.setDomStorageEnabled(true);// 设置可以使用localStorage
        settings.setSupportZoom(true);// 支持缩放
        // Each load skips the cache, so the page is always fetched again from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setDownloadListener(new SpecialDownloadListener(this));

        try {
            // An exception from building or loading the URL is only printed, which leaves the view
            // blank.
            webView.loadUrl(CommonUtils.buildUrl(url));
        } catch (Exception e) {

            e.printStackTrace();
        }
        webView.setWebViewClient(new ClauseWebViewClient());
    }

    final class ClauseWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            DesignerServiceClauseWebActivity.this.showToast("网页加载出错,请稍后再试!");
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The prefix check matches both http and https. Returning true for every URL means
            // other schemes, such as mailto: or tel:, are dropped and not opened.
            if (url.startsWith("http")) {
                view.loadUrl(url);
            }
            return true;
        }
    }
}
