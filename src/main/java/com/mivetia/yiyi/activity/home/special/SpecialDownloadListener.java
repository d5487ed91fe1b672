/*
 * Hands every download that a WebView requests to whatever app handles ACTION_VIEW for its URL;
 * the user agent, content disposition, MIME type and length are not used.
 */
package com.mivetia.yiyi.activity.home.special;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的下载交给浏览器
 */
public final class SpecialDownloadListener implements DownloadListener {
    private final Activity activity;

    public SpecialDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
