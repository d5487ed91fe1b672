/*
 * Click handler for a row in the designer's service list. It opens the add-service screen with the
 * row's id, so that screen edits an existing service.
 */
package com.mivetia.yiyi.adapter;

import android.content.Intent;
import android.view.View;

import com.mivetia.yiyi.activity.mine.designer.service.DesignAddServiceActivity;
import com.mivetia.yiyi.model.ServiceListData;

/**
 * 我的服务：打开服务编辑
 */
final class MyDesignServiceClickListener implements View.OnClickListener {
    private final MyDesignServiceAdapter adapter;
    private final ServiceListData data;

    MyDesignServiceClickListener(MyDesignServiceAdapter adapter, ServiceListData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The key name differs from the field name: productId is sent under extra_serviceid.
        adapter.context.startActivity(new Intent(adapter.context, DesignAddServiceActivity.class)
                .putExtra("extra_serviceid", data.productId));
    }
}
