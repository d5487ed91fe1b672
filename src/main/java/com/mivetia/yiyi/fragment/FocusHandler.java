package com.mivetia.yiyi.fragment;

import android.os.Handler;
import android.os.Message;

import com.mivetia.yiyi.adapter.HomeFocusAdapter;

/**
 * 首页焦点图自动轮播
 */
final class FocusHandler extends Handler {
    final HomeFragment homeFragment;

    FocusHandler(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Moves the focus pager on by one and wraps around: with 3 pages, item 2 goes to 0. With
        // one page or none, nothing moves and no next step is scheduled, so rotation stops.
        int count = ((HomeFocusAdapter) (homeFragment.focusPager.getAdapter())).getCount();
        int currentitem = homeFragment.focusPager.getCurrentItem();
        if (count > 1) {
            currentitem = (currentitem + 1) % count;
            homeFragment.focusPager.setCurrentItem(currentitem);
            homeFragment.scheduleNextFocus();
        }
    }
}
