package com.mivetia.yiyi.view.message;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-evaluates the send button appearance after every change to the editor text.
 */
final class TextChangeWatcher implements TextWatcher {
	final MessageSendView sendView;

	TextChangeWatcher(MessageSendView sendView) {
		this.sendView = sendView;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		
		this.sendView.updateSendButton();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
}
