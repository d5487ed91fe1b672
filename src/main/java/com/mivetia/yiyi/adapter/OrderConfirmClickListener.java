/*
 * Pay button handler for an order row: it starts DesignOrderConfirmActivity from the adapter's
 * context, passing the order's id under the "orderId" extra. OrderServiceAdapter attaches it to
 * the pay button on every bind.
 */
package com.mivetia.yiyi.adapter;

import android.content.Intent;
import android.view.View;

import com.mivetia.yiyi.activity.home.design.DesignOrderConfirmActivity;
import com.mivetia.yiyi.model.OrderListData;

final class OrderConfirmClickListener implements View.OnClickListener {

    final OrderServiceAdapter orderAdapter;
    private final OrderListData data;

    OrderConfirmClickListener(OrderServiceAdapter orderAdapter, OrderListData data) {
        this.orderAdapter = orderAdapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(orderAdapter.context, DesignOrderConfirmActivity.class);
        intent.putExtra("orderId", data.orderId);
        orderAdapter.context.startActivity(intent);
    }
}
