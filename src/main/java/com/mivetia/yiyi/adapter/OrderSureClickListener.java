/*
 * Passes the clicked order to the fragment's shipOrder; it is wired to the button shown for
 * confirmed orders.
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.model.OrderListData;

final class OrderSureClickListener implements View.OnClickListener {
	private final OrderListData data;
	
	final MyDesignOrderListAdapter adapter;
	
	OrderSureClickListener(MyDesignOrderListAdapter adapter, OrderListData data) {
		this.adapter = adapter;
		this.data = data;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.fragment.shipOrder(data);
	}
}
