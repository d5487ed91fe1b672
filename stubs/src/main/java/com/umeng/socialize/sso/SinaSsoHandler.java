/*
 * Stand-in for Umeng's social SDK: Sina Weibo single sign-on.
 */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
    public SinaSsoHandler() {
        super(5650);
    }
}
