/*
 * POST variant of FragmentGetResponseHandler with the same parsing and routing. A null or empty
 * msg turns the progress dialog off, and any other text shows it.
 */
package com.mivetia.yiyi;

import android.text.TextUtils;

import com.mivetia.yiyi.model.BaseRespData;

/**
 * BaseFragment的POST请求返回：有提示文字时显示加载框
 */
class FragmentPostResponseHandler extends FragmentGetResponseHandler {
    FragmentPostResponseHandler(BaseFragment fragment, String msg, int requestCode,
                                Class<? extends BaseRespData> cls) {
        super(fragment, !TextUtils.isEmpty(msg), msg, requestCode, cls);
    }
}
