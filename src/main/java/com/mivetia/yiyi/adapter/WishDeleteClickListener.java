/*
 * Delete button handler for a wish tile: it passes the wish's wishListId to deleteWish on the
 * WishFragment held by WishGridAdapter, and does nothing while that fragment is null.
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

import com.mivetia.yiyi.model.WishData;

final class WishDeleteClickListener implements View.OnClickListener {

    final WishGridAdapter adapter;
    private final WishData data;

    WishDeleteClickListener(WishGridAdapter adapter, WishData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.fragment != null) {
            adapter.fragment.deleteWish(data.wishListId);
        }
    }
}
