/*
 * Binds each row of the custom service list: the item is cast to
 * CustomServiceActivity.CustomServiceItem, its label fills the title view, and its selected flag
 * picks the state text.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.content.Context;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.AppListAdapter;
import com.mivetia.yiyi.adapter.ViewHolder;

import java.util.List;

// 定制服务列表
final class CustomServiceAdapter extends AppListAdapter
{
    final CustomServiceActivity activity;

    CustomServiceAdapter(CustomServiceActivity customServiceActivity, Context context, List list)
    {
        super(context, R.layout.listitem_customservice, list);
        activity = customServiceActivity;
    }

    @Override
    protected final void bindViewHolder(ViewHolder viewHolder, Object item)
    {
        // Every list element must be a CustomServiceItem, or this cast throws ClassCastException.
        CustomServiceActivity.CustomServiceItem serviceItem = (CustomServiceActivity.CustomServiceItem) item;
		viewHolder.setText(R.id.txt_custom_title, serviceItem.label);
        // true shows "已开启" (enabled), false shows "未开启" (not enabled).
        if(serviceItem.selected){
			viewHolder.setText(R.id.txt_custom_state,"已开启");
		}else{
			viewHolder.setText(R.id.txt_custom_state,"未开启");
		}
		
    }
    
}
