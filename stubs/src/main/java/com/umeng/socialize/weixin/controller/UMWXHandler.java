/*
 * Stand-in for Umeng's social SDK: the WeChat handler, for chats or, with setToCircle, Moments.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(10086);
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    @Override
    public int getRequestCode() {
        return toCircle ? 10085 : 10086;
    }

    public void setRefreshTokenAvailable(boolean available) {
    }
}
