/*
 * Opens SelectListActivity for a recommended catalog from a SelServiceAdapter row, using the
 * adapter's context. The row's catalogId is passed as the "catalogId" extra and its catalogName as
 * the "title" extra.
 */
package com.mivetia.yiyi.adapter;

import android.content.Intent;
import android.view.View;

import com.mivetia.yiyi.activity.select.SelectListActivity;
import com.mivetia.yiyi.model.RecommendListData;

final class SelServiceClickListener implements View.OnClickListener {

    final SelServiceAdapter adapter;
    private final RecommendListData data;

    SelServiceClickListener(SelServiceAdapter adapter, RecommendListData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        adapter.context.startActivity(new Intent(adapter.context, SelectListActivity.class).putExtra("catalogId", data.catalogId).putExtra("title", data.catalogName));
    }
}
