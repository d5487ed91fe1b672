/*
 * Forwards a click on a cart row's add control to the adapter as operation 2, which posts that
 * row's quantity plus one to the cart update endpoint.
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.model.CartProData;

final class CartAddClickListener implements View.OnClickListener {
	private final CartProData cartData;
	
	final CartListAdapter adapter;
	
	CartAddClickListener(CartListAdapter adapter, CartProData data) {
		this.adapter = adapter;
		this.cartData = data;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.updateCart(cartData, 2);
	}
}
