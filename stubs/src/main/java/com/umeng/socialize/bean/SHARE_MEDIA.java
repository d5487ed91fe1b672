/*
 * Stand-in for Umeng's social SDK (com.umeng.socialize), which is not served: the platforms the
 * app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, TENCENT, DOUBAN, SMS, EMAIL
}
