/*
 * Static POST helper for requests made outside a screen. It resolves the path against the current
 * server, adds the common parameters through ListUtils.buildParams, parses the text reply as
 * BaseRespData and passes the outcome to an ApiCallback. Every call shares one AsyncHttpClient.
 */
package com.mivetia.yiyi.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.ListUtils;

import org.apache.http.Header;

/**
 * 不依赖页面的请求（列表项中的操作）
 */
public final class ApiClient {
    /**
     * One client instance is shared by every post call for the life of the process.
     */
    private static final AsyncHttpClient httpClient = new AsyncHttpClient();

    private ApiClient() {
    }

    /**
     * POST请求，带公共参数
     */
    public static void post(Context context, String path, RequestParams params, final ApiCallback callback) {
        httpClient.post(context, ApiUrls.getUrl(path), ListUtils.buildParams(context, params),
                new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        BaseRespData resp = null;
                        // A reply that is not valid JSON makes fastjson throw. The exception is
                        // only printed and resp stays null, which leads to onFailure.
                        try {
                            resp = JSON.parseObject(responseString, BaseRespData.class);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        // Only the code "200" counts as success, and TextUtils.equals accepts
                        // null, so a missing code is a failure. For example, an HTTP 200 reply
                        // whose code is "500" goes to onFailure with the parsed body.
                        if (resp != null && TextUtils.equals(resp.code, "200")) {
                            callback.onSuccess(resp);
                        } else {
                            callback.onFailure(resp);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Network or HTTP errors come without a parsed body, so the caller
                        // receives null.
                        callback.onFailure(null);
                    }

                    @Override
                    public void onFinish() {
                        callback.onFinish();
                    }
                });
    }
}
