/*
 * Forwards every click on the bound view straight to SelectFragment.refresh and keeps no state of
 * its own.
 */
package com.mivetia.yiyi.fragment;

import android.view.View;

final class SelectRefreshClickListener implements View.OnClickListener {
    final SelectFragment selectFragment;

    SelectRefreshClickListener(SelectFragment fragment) {
        selectFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        selectFragment.refresh();
    }
}
