/*
 * Starts loading on the given LoadListView when clicked, unless it is already loading, so repeated
 * clicks start only one load.
 */
package com.mivetia.yiyi.view.refresh;

import android.view.View;

/**
 * 点击底部加载更多
 */
final class LoadMoreClickListener implements View.OnClickListener {
    private final LoadListView listView;

    LoadMoreClickListener(LoadListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        if (!listView.isLoading()) {
            listView.startLoading();
        }
    }
}
