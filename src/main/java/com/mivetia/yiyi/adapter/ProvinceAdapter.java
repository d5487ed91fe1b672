/*
 * Shows one province or district name per row of the home screen's city filter list.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.ProvinceData;

/**
 * 【首页】，城市筛选Adapter
 */
public class ProvinceAdapter extends AppListAdapter {
    public ProvinceAdapter(Context context) {
        super(context, R.layout.listitem_province);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Object item) {
        ProvinceData row = (ProvinceData)item;

        TextView district = (TextView) holder.findView(R.id.tvProvince);
        // Each row displays only the district name of its ProvinceData item.
        district.setText(row.districtName);
    }
}
