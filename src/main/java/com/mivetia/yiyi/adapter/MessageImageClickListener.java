/*
 * Handles a click on a message's media by its type code. "2" opens ScaleImageActivity for the url,
 * and "3" plays the url through the shared MediaPlayHelper.
 */
package com.mivetia.yiyi.adapter;

import android.text.TextUtils;
import android.view.View;

import com.mivetia.yiyi.activity.home.message.ScaleImageActivity;
import com.mivetia.yiyi.utils.MediaPlayHelper;

final class MessageImageClickListener implements View.OnClickListener {
	private final String type;
	
	private final String url;
	
	final MessageAdapter adapter;
	
	MessageImageClickListener(MessageAdapter adapter, String type, String url) {
		this.adapter = adapter;
		this.type = type;
		this.url = url;
	}
	
	@Override
	public void onClick(View v) {
		// Other types do nothing, and the clicked view's own context is used rather than the
		// adapter's.
		if (TextUtils.equals(type, "2")) {
			ScaleImageActivity.start(v.getContext(), url);
		} else if (TextUtils.equals(type, "3")) {
            MediaPlayHelper.getInstance().play(url);
        }
	}
	
}
