/*
 * Third-party login through a social service passed in by the caller. setup registers the Sina, QQ
 * and WeChat handlers. login starts OAuth verification with a LoginAuthListener, and that
 * listener's completion calls fetchUserInfo, which requests the platform profile through a
 * PlatformInfoListener. The public context field is read by the listener for its toast and is
 * passed to the service by fetchUserInfo.
 */
package com.mivetia.yiyi.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public final class LoginHelper {
	
	public Context context;
	
	UMSocialService socialService;
	
	
	public LoginHelper(Context context, UMSocialService socialService) {
		this.context = context;
		this.socialService = socialService;
	}

	/**
     * 
     * @功能描述 : 配置第三方登录平台
     * @return void
     * @param activity 
     */
    public final void setup(Activity activity){
        // 新浪SSO授权
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());

        // qq
        UMQQSsoHandler qqHandler = new UMQQSsoHandler(activity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // The QQ handler is built from the passed activity, while the WeChat handler below uses
        // the stored context.
        qqHandler.addToSocialSDK();

        // 微信
        UMWXHandler wxHandler = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxHandler.addToSocialSDK();
        // This is set after the handler has been added to the SDK.
        wxHandler.setRefreshTokenAvailable(false);
    }
    

    /**
     * 
     * @功能描述 : 登录验证
     * @return void
     * @param type
     * @param activity 
     */
    public final void login(SHARE_MEDIA type,Activity activity) {
    	
    	// A new listener is made on each call, holding this helper so its callback can reach
    	// fetchUserInfo.
    	socialService.doOauthVerify(activity, type, new LoginAuthListener(this));
    }

	/**
     * 
     * @功能描述 : 获取用户信息
     * @return void
     * @param share_media
     * @param openid 
     */
	public final void fetchUserInfo(final SHARE_MEDIA share_media, final String openid) {
        socialService.getPlatformInfo(context, share_media, new PlatformInfoListener(this, share_media, openid));
    }
}
