/*
 * Opens OriginalityListActivity from SelectFragment. The Intent carries the position given at
 * construction as the "currentitem" extra, so each listener instance belongs to one position.
 */
package com.mivetia.yiyi.fragment;

import android.content.Intent;
import android.view.View;

import com.mivetia.yiyi.activity.home.originality.OriginalityListActivity;

final class OriginalityClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built, so every click on the bound view sends this same position.
     */
    private final int position;
    final SelectFragment selectFragment;

    OriginalityClickListener(SelectFragment fragment, int position) {
        selectFragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        selectFragment.startActivity(new Intent(selectFragment.context, OriginalityListActivity.class)
                .putExtra("currentitem", position));
    }
}
