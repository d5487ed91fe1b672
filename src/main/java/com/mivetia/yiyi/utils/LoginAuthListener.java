/*
 * Receives the result of the OAuth login started by LoginHelper.login. Cancel shows a toast using
 * the helper's context, completion asks the helper to fetch the user's profile, and error and
 * start only log.
 */
package com.mivetia.yiyi.utils;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

final class LoginAuthListener implements SocializeListeners.UMAuthListener {
	final LoginHelper loginHelper;

	LoginAuthListener(LoginHelper loginHelper) {
		this.loginHelper = loginHelper;
	}

	@Override
	public final void onCancel(SHARE_MEDIA type) {
		Toast.makeText(loginHelper.context, "授权取消", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onComplete(Bundle value, SHARE_MEDIA type) {
		LogUtils.log();
		// 获取用户信息
        if(type.equals(SHARE_MEDIA.SINA)) {
            loginHelper.fetchUserInfo(type, "");
        } else {
            loginHelper.fetchUserInfo(type, value.getString("openid").toString());
        }
	}

	@Override
	public final void onError(SocializeException e, SHARE_MEDIA type) {
		LogUtils.log();
	}

	@Override
	public final void onStart(SHARE_MEDIA type) {
		LogUtils.log();
	}
}
