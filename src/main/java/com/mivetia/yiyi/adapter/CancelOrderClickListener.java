/*
 * Cancel button handler for an order row: it shows a confirmation dialog on the adapter's context
 * and hands the row's order to CancelOrderDialogListener, which performs the cancellation through
 * the fragment.
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.model.OrderListData;
import com.mivetia.yiyi.utils.DialogUtils;

final class CancelOrderClickListener implements View.OnClickListener {

    final OrderServiceAdapter orderAdapter;
    private final OrderListData data;

    CancelOrderClickListener(OrderServiceAdapter orderAdapter, OrderListData data) {
        this.orderAdapter = orderAdapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        DialogUtils.showConfirmDialog(orderAdapter.context, "确认取消订单？", new CancelOrderDialogListener(this, data));
    }
}
