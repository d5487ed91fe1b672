/*
 * Row click handler for an address list: on click it calls setDefaultAddress on AddrListAdapter
 * with this row's data, unless the row's defaultAddress already equals "1".
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.model.AddrListData;

final class AddrDefaultClickListener implements View.OnClickListener {

    final AddrListAdapter adapter;
    private final AddrListData data;

    AddrDefaultClickListener(AddrListAdapter adapter, AddrListData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        if (!"1".equals(data.defaultAddress))
            adapter.setDefaultAddress(data);
    }
}
