/*
 * Makes the image grid and the large add button show one at a time. After a full data change of
 * the shared image adapter, the grid shows when it holds at least one image, and the add view
 * shows otherwise.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.view.View;

import com.mivetia.yiyi.utils.LogUtils;
import android.support.v7.widget.RecyclerView;

final class ServiceImagesObserver extends RecyclerView.AdapterDataObserver
{

    final DesignAddServiceActivity activity;

    ServiceImagesObserver(DesignAddServiceActivity designAddServiceActivity)
    {
        super();
        activity = designAddServiceActivity;
    }

    // 图片数据变化时切换图片列表与添加按钮的显示
    @Override
    public final void onChanged()
    {
        LogUtils.log();
        // The add tile counts as one item, so a count above 1 means at least one image.
        if (DesignAddServiceActivity.imageAdapter.getItemCount() > 1)
        {
            activity.photosGrid.setVisibility(View.VISIBLE);
            activity.addImageView.setVisibility(View.GONE);
            return;
        } else
        {
            // INVISIBLE rather than GONE keeps the grid's layout space and width.
            activity.photosGrid.setVisibility(View.INVISIBLE);
            activity.addImageView.setVisibility(View.VISIBLE);
            return;
        }
        
    }

}
