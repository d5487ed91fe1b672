/*
 * Evaluate button handler for an order row: it passes the row's order to evaluateOrder on the
 * ServiceListFragment held by OrderServiceAdapter.
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.model.OrderListData;

final class ServiceEvaluateClickListener implements View.OnClickListener {

    final OrderServiceAdapter orderAdapter;
    private final OrderListData data;

    ServiceEvaluateClickListener(OrderServiceAdapter orderAdapter, OrderListData data) {
        this.orderAdapter = orderAdapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        orderAdapter.fragment.evaluateOrder(data);
    }
}
