/*
 * Opens the user detail screen for the given userId, starting it from the clicked view's context.
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.activity.home.message.MessageUserDetailsActivity;

final class MessageUserClickListener implements View.OnClickListener {
	private final String userId;
	
	final MessageAdapter adapter;
	
	MessageUserClickListener(MessageAdapter adapter, String userId) {
		this.adapter = adapter;
		this.userId = userId;
	}
	
	@Override
	public void onClick(View v) {
		MessageUserDetailsActivity.start(v.getContext(), userId);
	}
	
}
