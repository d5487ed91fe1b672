/*
 * Click handler on an address row. It opens the address form in update mode, passing isUpdate as 1
 * and the row's address object as "info".
 */
package com.mivetia.yiyi.adapter;

import android.content.Intent;
import android.view.View;

import com.mivetia.yiyi.activity.mine.personal.IncreaseAddrActivity;
import com.mivetia.yiyi.model.AddrListData;

/**
 * 修改收货地址
 */
final class AddrUpdateClickListener implements View.OnClickListener {
    private final AddrListAdapter adapter;
    private final AddrListData data;

    AddrUpdateClickListener(AddrListAdapter adapter, AddrListData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The intent carries the same data object that was bound to this row when the listener was
        // created.
        adapter.context.startActivity(new Intent(adapter.context, IncreaseAddrActivity.class)
                .putExtra("isUpdate", 1).putExtra("info", data));
    }
}
