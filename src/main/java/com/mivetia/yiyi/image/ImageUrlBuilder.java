/*
 * Expands a relative image path into a server URL via ApiUrls, dropping one leading slash; empty
 * input or text already containing "://" is returned unchanged.
 */
package com.mivetia.yiyi.image;

import android.text.TextUtils;

import com.mivetia.yiyi.api.ApiUrls;

/**
 * 图片地址：相对路径补全为服务器上的地址
 */
public final class ImageUrlBuilder {
    private ImageUrlBuilder() {
    }

    public static String build(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return ApiUrls.getUrl(url.startsWith("/") ? url.substring(1) : url);
    }
}
