/*
 * Opens the screen for the product the adapter holds, choosing the activity by productType. P goes
 * to the originality details and S to the design details; any other type does nothing.
 */
package com.mivetia.yiyi.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mivetia.yiyi.activity.home.design.DesignDetailsActivity;
import com.mivetia.yiyi.activity.home.originality.OriginalityDetailsActivity;

final class HomeImageProductClickListener implements View.OnClickListener {
	
	final HomeImageAdapter adapter;
	
	HomeImageProductClickListener(HomeImageAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
		// adapter.product is read at click time, so the product held then is used, not the one
		// present at binding.
		if (TextUtils.equals("P", adapter.product.productType)) {
			adapter.context.startActivity(new Intent(adapter.context, OriginalityDetailsActivity.class).putExtra("productId", adapter.product.productId));
		} else if (TextUtils.equals("S", adapter.product.productType)) {
			adapter.context.startActivity(new Intent(adapter.context, DesignDetailsActivity.class).putExtra("productId", adapter.product.productId));
		}
	}
	
}
