/*
 * Button click handler for PaySuccessDialog: a click calls the optional DialogInterface listener
 * with the dialog and which value 0, skipping it when null, then always dismisses the dialog.
 */
package com.mivetia.yiyi.view;

import android.content.DialogInterface;
import android.view.View;

final class PaySuccessDialogButtonClickListener implements View.OnClickListener {

	final PaySuccessDialog dialog;
	
	private final DialogInterface.OnClickListener listener;
	
	PaySuccessDialogButtonClickListener(PaySuccessDialog dialog,
			DialogInterface.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		if (listener != null) {
			listener.onClick(dialog, 0);
		}
		dialog.dismiss();
	}

}
