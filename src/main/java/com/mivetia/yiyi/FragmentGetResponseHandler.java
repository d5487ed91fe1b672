/*
 * Text response handler for BaseFragment requests. It optionally shows a progress dialog on start
 * and parses the body with fastjson into cls, or BaseRespData when cls is null. Code "200" goes to
 * onResult; any other code, including a null parse result, goes to handleResponse. Parse
 * exceptions and transport failures go to onError. onStart, onSuccess and onFailure each check
 * fragment.activity first and deliver nothing once it is null, while onFinish always hides
 * progress.
 */
package com.mivetia.yiyi;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mivetia.yiyi.model.BaseRespData;

import org.apache.http.Header;

/**
 * BaseFragment请求的返回：同GetResponseHandler，Fragment离开Activity后不再回调
 */
class FragmentGetResponseHandler extends TextHttpResponseHandler {
    private final BaseFragment fragment;
    private final boolean showDialog;
    private final String msg;
    private final int requestCode;
    private final Class<? extends BaseRespData> cls;

    FragmentGetResponseHandler(BaseFragment fragment, boolean showDialog, String msg, int requestCode,
                               Class<? extends BaseRespData> cls) {
        this.fragment = fragment;
        this.showDialog = showDialog;
        this.msg = msg;
        this.requestCode = requestCode;
        this.cls = cls;
    }

    @Override
    public void onStart() {
        // The dialog is skipped when it is not requested or the fragment has no activity.
        if (showDialog && fragment.activity != null) {
            fragment.showProgress(msg);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // A response that arrives after the fragment's activity is gone is dropped without any
        // callback.
        if (fragment.activity == null) {
            return;
        }
        BaseRespData data;
        try {
            data = JSON.parseObject(responseString, cls == null ? BaseRespData.class : cls);
        } catch (RuntimeException e) {
            // Malformed JSON is reported like a network failure, with the same request code.
            fragment.onError(requestCode);
            return;
        }
        // TextUtils.equals is null-safe. A null result, for example from an empty body, goes to
        // handleResponse as null, so overrides must allow a null data.
        if (data != null && TextUtils.equals(data.code, "200")) {
            fragment.onResult(requestCode, data);
        } else {
            fragment.handleResponse(requestCode, data);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (fragment.activity != null) {
            fragment.onError(requestCode);
        }
    }

    @Override
    public void onFinish() {
        // Runs with no activity check, so hideProgress must cope with a detached fragment.
        fragment.hideProgress();
    }
}
