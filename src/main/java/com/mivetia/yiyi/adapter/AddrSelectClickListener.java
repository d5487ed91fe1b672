/*
 * Click handler with the same rule as AddrDefaultClickListener: when the row's defaultAddress is
 * anything other than "1", including null, it calls setDefaultAddress on the adapter.
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.model.AddrListData;

final class AddrSelectClickListener implements View.OnClickListener {

    final AddrListAdapter adapter;
    private final AddrListData data;

    AddrSelectClickListener(AddrListAdapter adapter, AddrListData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        if (!"1".equals(data.defaultAddress))
            adapter.setDefaultAddress(data);
    }
}
