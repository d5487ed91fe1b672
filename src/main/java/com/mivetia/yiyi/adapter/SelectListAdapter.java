/*
 * Hands the listitem_home layout to the base list adapter but sets no data in bindViewHolder, so
 * each row shows the layout as inflated.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;

import com.mivetia.yiyi.R;

/**
 * 【首页】，选择，列表Adapter
 */
public class SelectListAdapter extends AppListAdapter {
    public SelectListAdapter(Context context) {
        super(context, R.layout.listitem_home);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Object item) {

    }
}
