/*
 * Adapts adapter-view item clicks to the fragment's onListItemClick; unlike the activity listener,
 * it passes the AdapterView on without casting it to ListView.
 */
package com.mivetia.yiyi;

import android.view.View;
import android.widget.AdapterView;

final class BaseListFragmentItemClickListener implements AdapterView.OnItemClickListener {
    final BaseListFragment fragment;

    BaseListFragmentItemClickListener(BaseListFragment baseListFragment) {
        this.fragment = baseListFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> l, View v, int position, long id) {
        this.fragment.onListItemClick(l, v, position, id);
    }
}
