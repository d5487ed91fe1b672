/*
 * Opens a product's detail screen from a StationServiceAdapter row. The screen is chosen by
 * productType, and productId is passed under the "productId" extra.
 */
package com.mivetia.yiyi.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mivetia.yiyi.activity.home.design.DesignDetailsActivity;
import com.mivetia.yiyi.activity.home.originality.OriginalityDetailsActivity;
import com.mivetia.yiyi.model.MainInfoListData;

final class ProductClickListener implements View.OnClickListener {

    final StationServiceAdapter adapter;
    private final MainInfoListData data;

    ProductClickListener(StationServiceAdapter adapter, MainInfoListData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // TextUtils.equals accepts null, so a null productType matches neither branch. "P" opens
        // OriginalityDetailsActivity, "S" opens DesignDetailsActivity, and any other value makes
        // the click do nothing.
        if (TextUtils.equals("P", data.productType)) {
            adapter.context.startActivity(new Intent(adapter.context, OriginalityDetailsActivity.class).putExtra("productId", data.productId));
        } else if (TextUtils.equals("S", data.productType)) {
            adapter.context.startActivity(new Intent(adapter.context, DesignDetailsActivity.class).putExtra("productId", data.productId));
        }
    }
}
