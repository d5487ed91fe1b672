/*
 * Adapts an optional DialogInterface listener into a view click handler for MyAlertDialog: a click
 * first notifies the listener, if one is set, with the dialog and which value 0, then always
 * dismisses the dialog.
 */
package com.mivetia.yiyi.view;

import android.content.DialogInterface;
import android.view.View;

final class MyAlertDialogButtonClickListener implements View.OnClickListener {

	final MyAlertDialog dialog;
	
	private final DialogInterface.OnClickListener listener;
	
	MyAlertDialogButtonClickListener(MyAlertDialog dialog,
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
