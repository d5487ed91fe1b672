/*
 * Receives the outcome of ShareHelper.postShare. Both start and completion only log; the result
 * code and entity are not examined.
 */
package com.mivetia.yiyi.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

final class ShareListener implements SocializeListeners.SnsPostListener {
	final ShareHelper shareHelper;

	ShareListener(ShareHelper shareHelper) {
		this.shareHelper = shareHelper;
	}

	@Override
	public final void onComplete(SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
		LogUtils.log();
	}

	@Override
	public final void onStart() {
		LogUtils.log();
	}
}
