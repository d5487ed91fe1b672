/*
 * Receives a social platform's user-info result. On success it copies the returned fields into
 * ThreeloginData and passes that to LoginActivity.loginWithPlatform; on failure it shows a toast
 * through the helper's context.
 */
package com.mivetia.yiyi.utils;

import android.widget.Toast;

import com.mivetia.yiyi.activity.mine.login.LoginActivity;
import com.mivetia.yiyi.model.ThreeloginData;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**
 * 第三方平台的用户信息：交给登录页登录
 */
final class PlatformInfoListener implements SocializeListeners.UMDataListener {
    private final LoginHelper loginHelper;
    private final SHARE_MEDIA type;
    private final String openid;

    PlatformInfoListener(LoginHelper loginHelper, SHARE_MEDIA type, String openid) {
        this.loginHelper = loginHelper;
        this.type = type;
        this.openid = openid;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // Only status 200 with a non-null map counts as success.
        if (status != 200 || info == null) {
            Toast.makeText(loginHelper.context, "获取用户信息失败", Toast.LENGTH_LONG).show();
            return;
        }
        ThreeloginData data = new ThreeloginData();
        // 新浪的授权不带openid，用平台返回的uid
        data.setOpenid(type == SHARE_MEDIA.SINA ? String.valueOf(info.get("uid")) : openid);
        // String.valueOf turns a missing key into the text "null", not a null reference.
        data.setScreen_name(String.valueOf(info.get("screen_name")));
        data.setLogo(String.valueOf(info.get("profile_image_url")));
        data.setGender(String.valueOf(info.get("gender")));
        // loginType is the SHARE_MEDIA constant name, e.g. "SINA".
        data.setLoginType(type.name());
        // If the helper's context is not a LoginActivity, the data is built and then dropped.
        if (loginHelper.context instanceof LoginActivity) {
            ((LoginActivity) loginHelper.context).loginWithPlatform(data);
        }
    }
}
