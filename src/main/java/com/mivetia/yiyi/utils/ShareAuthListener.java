/*
 * Continues a share after OAuth. When ShareHelper.shareTo finds a platform not yet authorised, it
 * verifies with this listener, and completion posts the share to the platform stored at
 * construction. Cancel shows a toast, error logs, and start does nothing.
 */
package com.mivetia.yiyi.utils;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

final class ShareAuthListener implements SocializeListeners.UMAuthListener {
	final ShareHelper shareHelper;
	private final SHARE_MEDIA shareMedia;

	ShareAuthListener(ShareHelper shareHelper, SHARE_MEDIA shareMedia) {
		this.shareHelper = shareHelper;
		this.shareMedia = shareMedia;
	}

	@Override
	public final void onCancel(SHARE_MEDIA type) {
		Toast.makeText(shareHelper.context, "授权取消", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onComplete(Bundle value, SHARE_MEDIA type) {
		LogUtils.log();
		
		// Uses the stored platform, not the callback's type argument.
		shareHelper.postShare(this.shareMedia);
	}

	@Override
	public final void onError(SocializeException e, SHARE_MEDIA type) {
		LogUtils.log();
	}

	@Override
	public final void onStart(SHARE_MEDIA type) {
		
	}
}
