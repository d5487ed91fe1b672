/*
 * Forwards a click on a cart row's reduce control to the adapter as operation 1, which posts that
 * row's quantity minus one.
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.model.CartProData;

final class CartReduceClickListener implements View.OnClickListener {
	private final CartProData cartData;
	
	final CartListAdapter adapter;
	
	CartReduceClickListener(CartListAdapter adapter, CartProData data) {
		this.adapter = adapter;
		this.cartData = data;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.updateCart(cartData, 1);
	}
}
