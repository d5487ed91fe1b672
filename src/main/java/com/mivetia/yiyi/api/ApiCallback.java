/*
 * Callback for ApiClient requests: onStart first, then onSuccess or onFailure, then onFinish.
 */
package com.mivetia.yiyi.api;

import com.mivetia.yiyi.model.BaseRespData;

/**
 * ApiClient请求的回调
 */
public interface ApiCallback {
    void onStart();

    /** 返回码为"200" */
    void onSuccess(BaseRespData resp);

    /** 其他返回码或请求失败，resp可能为null */
    void onFailure(BaseRespData resp);

    void onFinish();
}
