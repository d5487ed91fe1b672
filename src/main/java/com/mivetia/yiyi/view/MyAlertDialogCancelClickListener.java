/*
 * Cancel-button click handler for MyAlertDialog: it passes the click to the optional
 * DialogInterface listener with which value 0, when one is set, and then always dismisses the
 * dialog.
 */
package com.mivetia.yiyi.view;

import android.content.DialogInterface;
import android.view.View;

final class MyAlertDialogCancelClickListener implements View.OnClickListener {

	final MyAlertDialog dialog;
	
	private final DialogInterface.OnClickListener listener;
	
	MyAlertDialogCancelClickListener(MyAlertDialog dialog,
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
