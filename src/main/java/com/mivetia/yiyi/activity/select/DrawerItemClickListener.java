/*
 * Handles a tap on a row of the catalog drawer: it marks the row selected, closes the drawer from
 * the end edge, copies the row's catalogId into the activity and reloads the list.
 */
package com.mivetia.yiyi.activity.select;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.mivetia.yiyi.model.RecommendListData;

final class DrawerItemClickListener implements AdapterView.OnItemClickListener
{
    final SelectListActivity activity;

    DrawerItemClickListener(final SelectListActivity selectListActivity)
    {
        this.activity = selectListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.catalogAdapter.setSelectedPosition(position);
        activity.drawerLayout.closeDrawer(Gravity.END);
        RecommendListData catalog = (RecommendListData) activity.catalogAdapter.getItem(position);
        activity.catalogId = catalog.catalogId;
        // onRefresh sends catalogId in its request, so it must be set on the line before.
        activity.onRefresh();
    }
}
