/*
 * Text response handler for BaseActivity requests. It shows progress on start when asked, parses
 * the body into cls (BaseRespData when null), sends code "200" to onResult and any other or null
 * result to handleResponse, and sends parse exceptions and transport failures to onError. Unlike
 * the fragment version, it delivers without checking whether its host is still attached.
 */
package com.mivetia.yiyi;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mivetia.yiyi.model.BaseRespData;

import org.apache.http.Header;

/**
 * BaseActivity请求的返回：显示加载框，解析为给定的类，"200"交给onResult，其余交给handleResponse
 */
class GetResponseHandler extends TextHttpResponseHandler {
    private final BaseActivity activity;
    private final boolean showDialog;
    private final String msg;
    private final int requestCode;
    private final Class<? extends BaseRespData> cls;

    GetResponseHandler(BaseActivity activity, boolean showDialog, String msg, int requestCode,
                       Class<? extends BaseRespData> cls) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.msg = msg;
        this.requestCode = requestCode;
        this.cls = cls;
    }

    @Override
    public void onStart() {
        if (showDialog) {
            // showDialog is fixed at construction; msg is passed as given and may be null.
            activity.showProgress(msg);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        BaseRespData data;
        try {
            // A null cls falls back to the base response type, which is enough for callers that
            // only read code and data.
            data = JSON.parseObject(responseString, cls == null ? BaseRespData.class : cls);
        } catch (RuntimeException e) {
            // Unparseable bodies are treated as errors for the same request code.
            activity.onError(requestCode);
            return;
        }
        // A null parse result fails this test and goes to handleResponse as null.
        if (data != null && TextUtils.equals(data.code, "200")) {
            activity.onResult(requestCode, data);
        } else {
            activity.handleResponse(requestCode, data);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The status code and cause are dropped; only the request code reaches the activity.
        activity.onError(requestCode);
    }

    @Override
    public void onFinish() {
        // Also called when showDialog was false, so hideProgress must tolerate having no dialog.
        activity.hideProgress();
    }
}
