/*
 * POST variant of GetResponseHandler that passes every argument straight through, so parsing,
 * progress and routing are identical.
 */
package com.mivetia.yiyi;

import com.mivetia.yiyi.model.BaseRespData;

/**
 * BaseActivity的POST请求返回，处理同GET
 */
class PostResponseHandler extends GetResponseHandler {
    PostResponseHandler(BaseActivity activity, boolean showDialog, String msg, int requestCode,
                        Class<? extends BaseRespData> cls) {
        super(activity, showDialog, msg, requestCode, cls);
    }
}
