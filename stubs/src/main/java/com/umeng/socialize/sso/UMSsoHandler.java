/*
 * Stand-in for Umeng's social SDK: a platform's single-sign-on handler. No platform client is
 * installed on this host, so isClientInstalled answers false.
 */
package com.umeng.socialize.sso;

import com.umeng.socialize.controller.UMServiceFactory;

public class UMSsoHandler {
    private final int requestCode;

    public UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isClientInstalled() {
        return false;
    }

    /** Registers this handler with the shared social service. */
    public void addToSocialSDK() {
        UMServiceFactory.getUMSocialService("com.umeng.share").getConfig().setSsoHandler(this);
    }
}
