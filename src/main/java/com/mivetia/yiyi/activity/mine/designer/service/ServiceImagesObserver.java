package com.mivetia.yiyi.activity.mine.designer.service;

import android.view.View;

import com.mivetia.yiyi.utils.LogUtils;
import com.mivetia.yiyi.view.horizontal.RecyclerView;

final class ServiceImagesObserver extends RecyclerView.c
{

    final DesignAddServiceActivity activity;

    ServiceImagesObserver(DesignAddServiceActivity daseviceactivity)
    {
        super();
        activity = daseviceactivity;
    }

    // 图片数据变化时切换图片列表与添加按钮的显示
    @Override
    public final void a()
    {
        String tag = DesignAddServiceActivity.TAG;
        LogUtils.log();
        // The image count includes the trailing add slot, so more than 1 means at least one real
        // image. INVISIBLE keeps the list's space, while the add button is shown instead.
        if (DesignAddServiceActivity.imagesAdapter.getImageCount() > 1)
        {
            activity.imagesView.setVisibility(View.VISIBLE);
            activity.addImageView.setVisibility(View.GONE);
            return;
        } else
        {
            activity.imagesView.setVisibility(View.INVISIBLE);
            activity.addImageView.setVisibility(View.VISIBLE);
            return;
        }
        
    }

}
