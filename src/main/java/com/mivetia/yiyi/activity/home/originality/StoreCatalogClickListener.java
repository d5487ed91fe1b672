/*
 * Handles taps on the store's catalog grid. It opens DesignerStoreActivity with the designer id
 * that StoreActivity finds for the catalog, plus the catalog id and name, all as strings.
 */
package com.mivetia.yiyi.activity.home.originality;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivetia.yiyi.model.StoreData;

/**
 * 商城分类：打开该分类供应商的设计师店铺
 */
final class StoreCatalogClickListener implements AdapterView.OnItemClickListener {
    private final StoreActivity activity;

    StoreCatalogClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes productCatalogs directly, so the list must have no header rows.
        StoreData catalog = activity.productCatalogs.get(position);
        // Both ids are passed as strings through String.valueOf, and the receiving screen reads
        // them as string extras.
        activity.startActivity(new Intent(activity, DesignerStoreActivity.class)
                .putExtra("designerId", String.valueOf(activity.findDesignerId(catalog.getCatalogId())))
                .putExtra("catalogId", String.valueOf(catalog.getCatalogId()))
                .putExtra("catalogName", catalog.getCatalogName()));
    }
}
