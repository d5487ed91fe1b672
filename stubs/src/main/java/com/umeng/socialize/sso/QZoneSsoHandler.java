/*
 * Stand-in for Umeng's social SDK: QZone single sign-on.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {
    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        super(5657);
    }
}
