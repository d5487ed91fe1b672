/*
 * Prepares and sends shares through a social service passed in by the caller. share registers the
 * Sina, QZone and WeChat handlers, removes Tencent, Douban, SMS and email, and sets per-platform
 * content built from a ShareData, a price and a type code. shareTo then checks authorisation: it
 * either posts at once or first verifies through a ShareAuthListener that calls postShare on
 * success. postShare sends whatever content share last placed on the service and reports to a
 * ShareListener.
 */
package com.mivetia.yiyi.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.ShareData;

/**
 * 资源分享帮助类
 */
public final class ShareHelper {
	
	Context context;
	
	UMSocialService socialService;
	
	public ShareHelper(Context context, UMSocialService socialService) {
		this.context = context;
		this.socialService = socialService;
	}

	/**
	 * 设置分享内容和照片地址等
	 * 
	 * @param activity
	 */
	public final void share(Activity activity, ShareData data, String price, int type) {
		// 新浪SSO授权
		socialService.getConfig().setSsoHandler(new SinaSsoHandler());
		
		// qq空间SSO授权
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		// The Sina and QZone handlers are both registered on the same service config.
		socialService.getConfig().setSsoHandler(qZoneSsoHandler);

		socialService.getConfig().removePlatform(SHARE_MEDIA.TENCENT, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.SMS,
				SHARE_MEDIA.EMAIL);

		// 微信
		UMWXHandler wxHandler = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID",
				"YOUR_WEIXIN_APP_SECRET");
		
		// 微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID",
				"YOUR_WEIXIN_APP_SECRET");

		wxHandler.addToSocialSDK();

		// A second WeChat handler is flagged for Moments, so WeChat chat and Moments are handled
		// separately.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		
		UMImage umImage;
		
		// 大图显示
		if (TextUtils.isEmpty(data.imgUrl)) {
			// With no image URL, the app's launcher icon is shared instead.
			umImage = new UMImage(context, R.drawable.ic_launcher);
		} else {
			umImage = new UMImage(context, data.imgUrl);
		}
		
		String title = "";
		
		// 1000: 创意商品，2000: 创意服务
		if (type == 1000) {
			title = "#创意商品# 我在因人而艺App发现了这款"+data.title+"，只要"+price+"元，你觉得怎么样?";
		} else if (type == 2000) {
			title = "#创意服务# 我在因人而艺App发现了一个非常棒的服务，"+data.title+"，只要"+price+"元，分享给大家！";
		} else {
			title = data.title;
		}
		
		WeiXinShareContent weixinShareMedia = new WeiXinShareContent();
		weixinShareMedia.setTitle(title);
		weixinShareMedia.setShareContent(data.description);
		weixinShareMedia.setTargetUrl(data.link);
		weixinShareMedia.setShareImage(umImage);
		// Only the WeChat chat content uses the composed title. Moments and QZone below use the
		// plain data.title.
		socialService.setShareMedia(weixinShareMedia);

		CircleShareContent circleShareContent = new CircleShareContent();
		circleShareContent.setTitle(data.title);
		circleShareContent.setShareContent(data.description);
		circleShareContent.setShareImage(umImage);
		circleShareContent.setTargetUrl(data.link);
		socialService.setShareMedia(circleShareContent);
		
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setTitle(data.title);
		qzone.setShareContent(data.description);
		qzone.setShareImage(umImage);
		qzone.setTargetUrl(data.link);
		socialService.setShareMedia(qzone);
		
		String shareContent;
		// 新浪微博里分享可以
		if (type == 1000) {
			shareContent = title+data.link;
		} else if (type == 2000) {
			shareContent = title+data.link;
		} else {
			shareContent = data.description+data.link;
		}
		
		socialService.setShareContent(shareContent);
		socialService.setShareMedia(umImage);
	}
	
	/**
	 * 已授权则直接分享，否则先进行授权
	 * 
	 * @param shareMedia
	 */
	public final void shareTo(SHARE_MEDIA shareMedia) {
		boolean authenticated = OauthHelper.isAuthenticated(context, shareMedia);
		if (!authenticated) {
			// When not authorised, nothing is posted here; the listener posts after a successful
			// verification.
			socialService.doOauthVerify(context, shareMedia, new ShareAuthListener(this, shareMedia));
			return;
		}
		
		postShare(shareMedia);
	}
	
	public final void postShare(SHARE_MEDIA shareMedia) {
		// A new ShareListener is made each time, and it only logs the outcome.
		socialService.postShare(context, shareMedia, new ShareListener(this));
	}
}
