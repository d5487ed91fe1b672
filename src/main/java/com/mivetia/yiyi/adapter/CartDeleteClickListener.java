/*
 * Forwards a click on a cart row's delete control to the adapter as operation 3, which posts a
 * quantity of 0 for that row's cart item.
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.model.CartProData;

final class CartDeleteClickListener implements View.OnClickListener {
	private final CartProData cartData;
	
	final CartListAdapter adapter;
	
	CartDeleteClickListener(CartListAdapter adapter, CartProData data) {
		this.adapter = adapter;
		this.cartData = data;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.updateCart(cartData, 3);
	}
}
