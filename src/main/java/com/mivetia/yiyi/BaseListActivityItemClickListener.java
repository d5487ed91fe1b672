/*
 * Adapts adapter-view item clicks to the activity's onListItemClick, passing position and id
 * through unchanged.
 */
package com.mivetia.yiyi;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class BaseListActivityItemClickListener implements AdapterView.OnItemClickListener {
    final BaseListActivity activity;

    BaseListActivityItemClickListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // The cast throws ClassCastException if this listener is ever attached to an AdapterView
        // that is not a ListView.
        this.activity.onListItemClick((ListView) l, v, position, id);
    }
}
