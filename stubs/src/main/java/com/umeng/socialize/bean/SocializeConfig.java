/*
 * Stand-in for Umeng's social SDK: the share and sign-in configuration of a social service. It
 * keeps the handlers and the platforms removed from the share panel.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {
    private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();
    private final List<SHARE_MEDIA> removed = new ArrayList<SHARE_MEDIA>();

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandlers.put(handler.getRequestCode(), handler);
    }

    /**
     * The handler for a request code (10085 WeChat Moments, 10086 WeChat); a fresh one when none
     * was added.
     */
    public UMSsoHandler getSsoHandler(int requestCode) {
        UMSsoHandler handler = ssoHandlers.get(requestCode);
        return handler != null ? handler : new UMSsoHandler(requestCode);
    }

    public void removePlatform(SHARE_MEDIA... platforms) {
        removed.addAll(Arrays.asList(platforms));
    }
}
