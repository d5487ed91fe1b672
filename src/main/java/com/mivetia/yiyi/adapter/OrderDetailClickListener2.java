package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.activity.mine.designorder.ServiceOrderDetailActivity;
import com.mivetia.yiyi.model.OrderListData;

/**
 * Opens the service order detail for this orderId, passing 2 as the last argument.
 */
final class OrderDetailClickListener2 implements View.OnClickListener {
	private final OrderListData data;
	
	final MyDesignOrderListAdapter adapter;
	
	OrderDetailClickListener2(MyDesignOrderListAdapter adapter, OrderListData data) {
		this.adapter = adapter;
		this.data = data;
	}
	
	@Override
	public final void onClick(View v) {
		ServiceOrderDetailActivity.start(adapter.context, data.orderId, 2);
	}
}
