/*
 * Runnable that tells the fragment's list view a focusable view is available, passing the list
 * view itself as that view.
 */
package com.mivetia.yiyi;

final class BaseListFragmentFocusTask implements Runnable {
    final BaseListFragment fragment;

    BaseListFragmentFocusTask(BaseListFragment baseListFragment) {
        this.fragment = baseListFragment;
    }

    @Override
    public final void run() {
        this.fragment.listView.focusableViewAvailable(this.fragment.listView);
    }
}
