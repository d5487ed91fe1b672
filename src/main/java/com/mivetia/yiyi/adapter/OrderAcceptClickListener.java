/*
 * Passes the clicked order to the fragment's cancelOrder; it is wired to the accept button shown
 * for unpaid orders.
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.model.OrderListData;

final class OrderAcceptClickListener implements View.OnClickListener {
	private final OrderListData data;
	
	final MyDesignOrderListAdapter adapter;
	
	OrderAcceptClickListener(MyDesignOrderListAdapter adapter, OrderListData data) {
		this.adapter = adapter;
		this.data = data;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.fragment.cancelOrder(data);
	}
}
