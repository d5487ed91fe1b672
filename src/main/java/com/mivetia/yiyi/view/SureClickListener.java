package com.mivetia.yiyi.view;

import android.view.View;

/**
 * The sure button of a SureAlertDialog: it closes the dialog.
 */
final class SureClickListener implements View.OnClickListener {

	final SureAlertDialog dialog;

	SureClickListener(SureAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
