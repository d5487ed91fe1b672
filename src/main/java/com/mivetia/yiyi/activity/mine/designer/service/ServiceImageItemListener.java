/*
 * Handles taps in the service image grid, whose last cell is the add tile. That cell opens the
 * image picker, and any other cell opens ImageEditActivity for the image in that cell.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 服务图片项目点击
final class ServiceImageItemListener implements AdapterView.OnItemClickListener
{

    final DesignAddServiceActivity activity;

    ServiceImageItemListener(DesignAddServiceActivity designAddServiceActivity)
    {
        activity = designAddServiceActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 最后一项为添加图片
        if (position == DesignAddServiceActivity.imageAdapter.getItemCount() - 1)
        {
            activity.pickImage();
            return;
        } else
        {
            Intent intent = new Intent(activity.context, ImageEditActivity.class);
            intent.putExtra("image", DesignAddServiceActivity.imageAdapter.getImage(position));
            // The image and its grid position go as extras; startActivity is used, so no result
            // comes back to this listener.
            intent.putExtra("position", position);
            activity.startActivity(intent);
            return;
        }
        
    }

}
