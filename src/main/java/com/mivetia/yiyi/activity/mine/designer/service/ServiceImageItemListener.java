package com.mivetia.yiyi.activity.mine.designer.service;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 服务图片项目点击
final class ServiceImageItemListener implements AdapterView.OnItemClickListener
{

    final DesignAddServiceActivity activity;

    ServiceImageItemListener(DesignAddServiceActivity daseviceactivity)
    {
        activity = daseviceactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // 最后一项为添加图片
        if (i == -1 + DesignAddServiceActivity.imageAdapter.getItemCount())
        {
            activity.pickImage();
            return;
        } else
        {
            Intent intent = new Intent(activity.context, ImageEditActivity.class);
            intent.putExtra("image", DesignAddServiceActivity.imageAdapter.getImage(i));
            intent.putExtra("position", i);
            activity.startActivity(intent);
            return;
        }
        
    }

}
