/*
 * Opens the designer station screen for the clicked home-feed entry's designerId, starting it from
 * the adapter's context.
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.activity.home.design.DesignStationActivity;
import com.mivetia.yiyi.model.MainInfoListData;

final class HomeDesignerClickListener implements View.OnClickListener {
	private final MainInfoListData data;
	
	final HomeAdapter adapter;
	
	HomeDesignerClickListener(HomeAdapter adapter, MainInfoListData data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public final void onClick(View v) {
		DesignStationActivity.start(adapter.context, data.designerId);
	}
}
