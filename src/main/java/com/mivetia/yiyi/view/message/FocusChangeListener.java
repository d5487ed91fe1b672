package com.mivetia.yiyi.view.message;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {

	final MessageSendView sendView;

    FocusChangeListener(MessageSendView sendView) {
		this.sendView = sendView;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {

		// Passes focus gained by the container on to the editor, so typing lands there.
		if (hasFocus) {
			this.sendView.editText.requestFocus();
		}
	}


}
