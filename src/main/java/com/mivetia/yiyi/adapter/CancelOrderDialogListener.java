/*
 * Dialog button handler that cancels an order by calling cancelOrder on the ServiceListFragment
 * held by the owning OrderServiceAdapter, reached through the CancelOrderClickListener that
 * created it.
 */
package com.mivetia.yiyi.adapter;

import android.content.DialogInterface;

import com.mivetia.yiyi.model.OrderListData;

final class CancelOrderDialogListener implements DialogInterface.OnClickListener {

    final CancelOrderClickListener parent;
    private final OrderListData data;

    CancelOrderDialogListener(CancelOrderClickListener parent, OrderListData data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        parent.orderAdapter.fragment.cancelOrder(data);
    }
}
