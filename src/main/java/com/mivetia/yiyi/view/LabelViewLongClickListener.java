/*
 * Toggles the layout's deleteVisible flag on each long press and requests a new layout so the
 * change shows; returning true consumes the press.
 */
package com.mivetia.yiyi.view;

import android.view.View;

final class LabelViewLongClickListener implements View.OnLongClickListener {

	final LabelViewLayout layout;
	
	LabelViewLongClickListener(LabelViewLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public final boolean onLongClick(View v) {
		layout.deleteVisible = !layout.deleteVisible;
		layout.requestLayout();
		return true;
	}
	
	
}
