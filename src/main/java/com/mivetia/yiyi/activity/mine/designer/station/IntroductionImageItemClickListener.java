/*
 * Routes taps in the introduction image grid: the last cell calls onAddImageClick, and any other
 * cell opens ServiceStationImageEditActivity with that cell's image and index, both read from the
 * activity's static imageAdapter.
 */
package com.mivetia.yiyi.activity.mine.designer.station;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IntroductionImageItemClickListener implements AdapterView.OnItemClickListener
{
    final ServiceStationIntroductionImageActivity activity;

    IntroductionImageItemClickListener(ServiceStationIntroductionImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 最后一个，添加图片
        if (position == ServiceStationIntroductionImageActivity.imageAdapter.getItemCount() - 1)
        {
            activity.onAddImageClick();
        } else
        {
            Intent intent = new Intent(activity.context, ServiceStationImageEditActivity.class);
            intent.putExtra("image", ServiceStationIntroductionImageActivity.imageAdapter.getImage(position));
            intent.putExtra("position", position);
            activity.startActivity(intent);
        }
    }
}
