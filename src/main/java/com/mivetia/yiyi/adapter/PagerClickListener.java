/*
 * Forwards any click on a pager view to ViewPagerAdapter.onPageClick, without regard to which view
 * was clicked.
 */
package com.mivetia.yiyi.adapter;

import android.view.View;

final class PagerClickListener implements View.OnClickListener {

    final ViewPagerAdapter adapter;

    PagerClickListener(ViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.onPageClick();
    }
}
