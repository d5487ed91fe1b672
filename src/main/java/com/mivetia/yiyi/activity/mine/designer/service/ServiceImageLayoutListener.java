package com.mivetia.yiyi.activity.mine.designer.service;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.utils.CommonUtils;

final class ServiceImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    final DesignAddServiceActivity activity;

    ServiceImageLayoutListener(DesignAddServiceActivity daseviceactivity)
    {
        super();
        activity = daseviceactivity;
        
    }

    @Override
    public final void onGlobalLayout()
    {
        FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams)activity.photosGrid.getLayoutParams();
        // Item size is a quarter of the list width minus 4dp. For example, 720px at density 2
        // gives 180 - 8 = 172.
        int i = (activity.photosGrid.getWidth() / 4) - (int)CommonUtils.dpToPx(4F);
        layoutparams.height = i;
        activity.photosGrid.setLayoutParams(layoutparams);
        DesignAddServiceActivity.imageAdapter.setImageSize(i);
        // removeOnGlobalLayoutListener exists from API 16, and older versions only have the
        // deprecated name. Removal keeps the sizing one-shot.
        if (Build.VERSION.SDK_INT >= 16)
        {
            activity.photosGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else
        {
            activity.photosGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        // The add button gets the same square size so it matches the image items.
        layoutparams = (FrameLayout.LayoutParams)activity.addImageView.getLayoutParams();
        layoutparams.width = i;
        layoutparams.height = i;
        activity.addImageView.setLayoutParams(layoutparams);
        ((LinearLayout)activity.findViewById(R.id.layout)).requestLayout();
        
    }
}
