/*
 * Opens the designer's station page when the site name in an order row is tapped, passing the
 * adapter's context and the order's designerId to DesignStationActivity.start.
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.activity.home.design.DesignStationActivity;
import com.mivetia.yiyi.model.OrderListData;

final class DesignerClickListener implements View.OnClickListener {

    final OrderServiceAdapter orderAdapter;
    private final OrderListData data;

    DesignerClickListener(OrderServiceAdapter orderAdapter, OrderListData data) {
        this.orderAdapter = orderAdapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        DesignStationActivity.start(orderAdapter.context, data.designerId);
    }
}
