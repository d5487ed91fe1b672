/*
 * Detail button handler for an order row: it opens ServiceOrderDetailActivity through its static
 * start method, passing the adapter's context, the order's id and the constant 1.
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.activity.mine.designorder.ServiceOrderDetailActivity;
import com.mivetia.yiyi.model.OrderListData;

final class OrderDetailClickListener implements View.OnClickListener {

    final OrderServiceAdapter orderAdapter;
    private final OrderListData data;

    OrderDetailClickListener(OrderServiceAdapter orderAdapter, OrderListData data) {
        this.orderAdapter = orderAdapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        ServiceOrderDetailActivity.start(orderAdapter.context, data.orderId, 1);
    }
}
