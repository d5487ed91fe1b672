/*
 * Click handler for a product image's collect button. It calls ProductImageAdapter.collectImage
 * with the row position, unless the image is already marked as added.
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.model.HomeImgsData;

/**
 * 把作品图片加入心愿单，已加入的不再处理
 */
final class CollectClickListener implements View.OnClickListener {
    private final ProductImageAdapter adapter;
    private final HomeImgsData data;
    private final int position;

    CollectClickListener(ProductImageAdapter adapter, HomeImgsData data, int position) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // isAdded is read at the moment of the click, not when the listener was created.
        if (!data.isAdded) {
            ProductImageAdapter.collectImage(adapter, position);
        }
    }
}
