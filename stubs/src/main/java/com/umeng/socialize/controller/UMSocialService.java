/*
 * Stand-in for Umeng's social SDK: the social service. Sign-in and share are services that are not
 * rebuilt here: no platform is authorised on this host, so an authorisation request answers
 * "cancelled" to its listener; a share or platform-info request without authorisation is refused.
 */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {
    /** Returned when a platform is not authorised. */
    public static final int NOT_AUTHORISED = 40000;

    private final SocializeConfig config = new SocializeConfig();
    private final List<UMediaObject> shareMedia = new ArrayList<UMediaObject>();
    private String shareContent;

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(UMediaObject media) {
        shareMedia.add(media);
    }

    public void setShareContent(String content) {
        this.shareContent = content;
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        listener.onCancel(platform);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        listener.onComplete(NOT_AUTHORISED, null);
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        listener.onComplete(platform, NOT_AUTHORISED, null);
    }
}
