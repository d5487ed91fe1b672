/*
 * Moves the home fragment's focus-image pager to its next page on each message and asks the
 * fragment to schedule another switch, so the carousel keeps stepping while it has two or more
 * pages.
 */
package com.mivetia.yiyi.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 首页焦点图自动轮播
 */
final class FocusSwitchHandler extends Handler {
    final NewHomeFragment homeFragment;

    FocusSwitchHandler(NewHomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // While the home tab is hidden the carousel stays where it is.
        if (homeFragment.autoRefreshManager.isPaused()) {
            // Skips the move but still asks for the next switch, so the pager is checked again
            // later.
            homeFragment.scheduleFocusSwitch();
            return;
        }
        int count = homeFragment.focusViewPager.getAdapter().getCount();
        int currentItem = homeFragment.focusViewPager.getCurrentItem();
        // With 0 or 1 pages nothing moves and no further switch is scheduled here, so the cycle
        // ends.
        if (count > 1) {
            // Wraps around after the last page: with 4 pages, item 3 becomes (3 + 1) % 4 = 0.
            currentItem = (currentItem + 1) % count;
            homeFragment.focusViewPager.setCurrentItem(currentItem);
            homeFragment.scheduleFocusSwitch();
        }
    }
}
