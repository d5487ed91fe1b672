/*
 * Removes one tag's view from its LabelViewLayout when clicked, and drops the matching tag string
 * from the layout's labels so the shown views and the data stay in step.
 */
package com.mivetia.yiyi.view;

import android.view.View;

final class LabelViewRemoveClickListener implements View.OnClickListener {

	final LabelViewLayout layout;
	
	private final View tagView;
	
	private final String tag;
	
	LabelViewRemoveClickListener(LabelViewLayout layout, View tagView,
			String tag) {
		super();
		this.layout = layout;
		this.tagView = tagView;
		this.tag = tag;
	}

	@Override
	public final void onClick(View v) {
		layout.removeView(tagView);
		layout.labels.remove(tag);
	}

}
