/*
 * Runnable that tells the activity's list view a focusable view is available, passing the list
 * view itself as that view.
 */
package com.mivetia.yiyi;

final class BaseListActivityFocusTask implements Runnable {
    final BaseListActivity activity;

    BaseListActivityFocusTask(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.listView.focusableViewAvailable(this.activity.listView);
    }
}
