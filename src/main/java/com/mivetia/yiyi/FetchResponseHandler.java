/*
 * Download handler that streams the response body into the file at savePath, through
 * FileAsyncHttpResponseHandler, then shows a toast on the given activity: the saved path on
 * success, or a fixed failure message.
 */
package com.mivetia.yiyi;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import org.apache.http.Header;

import java.io.File;

/**
 * BaseActivity.fetch的返回：把内容保存到给定的路径
 */
class FetchResponseHandler extends FileAsyncHttpResponseHandler {
    private final BaseActivity activity;
    private final String savePath;

    FetchResponseHandler(BaseActivity activity, String savePath) {
        // The library writes the body into this File; the path string is kept only for the success
        // message.
        super(new File(savePath));
        this.activity = activity;
        this.savePath = savePath;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        activity.showToast("已保存到" + savePath);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        // Status code, headers and cause are all ignored; every failure shows the same message.
        activity.showToast("保存失败");
    }
}
