package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.activity.mine.designorder.ServiceOrderDetailActivity;
import com.mivetia.yiyi.model.OrderListData;

/**
 * Opens the service order detail for this orderId from the designer's order list (from 2).
 */
final class DesignOrderDetailClickListener implements View.OnClickListener {
	private final OrderListData data;
	
	final MyDesignOrderListAdapter adapter;
	
	DesignOrderDetailClickListener(MyDesignOrderListAdapter adapter, OrderListData data) {
		this.adapter = adapter;
		this.data = data;
	}
	
	@Override
	public final void onClick(View v) {
		ServiceOrderDetailActivity.start(adapter.context, data.orderId, 2);
	}
}
