/*
 * Adds the clicked home image to the wish list through the adapter's static addToWishList, passing
 * the image's list position.
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.model.HomeImgsData;

final class HomeImageClickListener implements View.OnClickListener {
	private final int position;
	
	private final HomeImgsData data;
	
	final HomeImageAdapter adapter;
	
	HomeImageClickListener(HomeImageAdapter adapter, HomeImgsData data, int position) {
		this.adapter = adapter;
		this.data = data;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		// Clicks on an item already marked as added are ignored.
		if (!data.isAdded) {
			HomeImageAdapter.addToWishList(adapter, position);
		}
	}
}
