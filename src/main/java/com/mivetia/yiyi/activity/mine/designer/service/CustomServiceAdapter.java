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

    CustomServiceAdapter(CustomServiceActivity customserviceactivity, Context context, List list)
    {
        super(context, R.layout.listitem_customservice, list);
        activity = customserviceactivity;
    }

    @Override
    protected final void bindViewHolder(ViewHolder viewholder, Object obj)
    {
        // Every list entry must be a CustomServiceItem, or this cast throws. The state text
        // depends only on the selected flag.
        CustomServiceActivity.CustomServiceItem customserviceitem = (CustomServiceActivity.CustomServiceItem) obj;
		viewholder.setText(R.id.txt_custom_title, customserviceitem.label);
        if(customserviceitem.selected){
			viewholder.setText(R.id.txt_custom_state,"已开启");
		}else{
			viewholder.setText(R.id.txt_custom_state,"未开启");
		}
		
    }
    
}
