/*
 * Handles taps on a designer store's product list. Position 0 is the store header, so it maps each
 * other row to the adapter item before it. Products of type "S" open DesignDetailsActivity and
 * every other type opens OriginalityDetailsActivity, each with the product id.
 */
package com.mivetia.yiyi.activity.home.originality;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.mivetia.yiyi.activity.home.design.DesignDetailsActivity;
import com.mivetia.yiyi.model.MainInfoListData;

/**
 * 店铺的商品：原创作品（P）或设计款（S）详情；位置0是店铺信息
 */
final class StoreProductClickListener implements AdapterView.OnItemClickListener {
    private final DesignerStoreActivity activity;

    StoreProductClickListener(DesignerStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header takes position 0, so tapping position 1 reads item 0. A tap on the header
        // itself would ask for item -1.
        MainInfoListData data = (MainInfoListData) activity.adapter.getItem(position - 1);
        // Any type other than exactly "S", including null, opens the originality detail screen.
        Class<?> detail = TextUtils.equals("S", data.productType) ? DesignDetailsActivity.class
                : OriginalityDetailsActivity.class;
        activity.startActivity(new Intent(activity, detail).putExtra("productId", data.productId));
    }
}
