/*
 * Routes a click on a home focus image by its imageType. HPH opens the web activity with targetUrl
 * as the content to load and isUrl set to true. HPR opens the design detail screen with targetUrl
 * passed as the product id.
 */
package com.mivetia.yiyi.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mivetia.yiyi.activity.home.design.DesignDetailsActivity;
import com.mivetia.yiyi.activity.home.originality.OriginalityWebActivity;
import com.mivetia.yiyi.model.HomeFocusImgsData;

final class HomeFocusClickListener implements View.OnClickListener {
	private final HomeFocusImgsData data;
	
	final HomeFocusAdapter adapter;
	
	HomeFocusClickListener(HomeFocusAdapter adapter, HomeFocusImgsData data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public final void onClick(View v) {
		// Any other type, null included, does nothing.
		if (TextUtils.equals("HPH", data.imageType)) {
			adapter.context.startActivity(new Intent(adapter.context, OriginalityWebActivity.class).putExtra("content", data.targetUrl).putExtra("isUrl", true));
		} else if (TextUtils.equals("HPR", data.imageType)) {
			adapter.context.startActivity(new Intent(adapter.context, DesignDetailsActivity.class).putExtra("productId", data.targetUrl));
		}
	}
}
