/*
 * Opens a home-feed entry's product screen by its productType. P starts the originality details
 * activity and S the design details activity, both given productId; any other value, null
 * included, is ignored.
 */
package com.mivetia.yiyi.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mivetia.yiyi.activity.home.design.DesignDetailsActivity;
import com.mivetia.yiyi.activity.home.originality.OriginalityDetailsActivity;
import com.mivetia.yiyi.model.MainInfoListData;

final class HomeProductClickListener implements View.OnClickListener {
	private final MainInfoListData data;
	
	final HomeAdapter adapter;
	
	HomeProductClickListener(HomeAdapter adapter, MainInfoListData data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public final void onClick(View v) {
		if (TextUtils.equals("P", data.productType)) {
			adapter.context.startActivity(new Intent(adapter.context, OriginalityDetailsActivity.class).putExtra("productId", data.productId));
		} else if (TextUtils.equals("S", data.productType)) {
			adapter.context.startActivity(new Intent(adapter.context, DesignDetailsActivity.class).putExtra("productId", data.productId));
		}
	}
}
