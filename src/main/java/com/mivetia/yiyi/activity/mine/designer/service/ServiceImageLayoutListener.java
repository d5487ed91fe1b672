/*
 * Sizes the service image grid once its width is known. Each cell side is a quarter of the grid
 * width minus 4 dp. The grid height is set to one cell, and the adapter gets that size. The
 * separate add image view is made the same square.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.utils.CommonUtils;

final class ServiceImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    final DesignAddServiceActivity activity;

    ServiceImageLayoutListener(DesignAddServiceActivity designAddServiceActivity)
    {
        super();
        activity = designAddServiceActivity;
        
    }

    @Override
    public final void onGlobalLayout()
    {
        // The cast requires photosGrid's parent to be a FrameLayout, and the same holds for
        // addImageView.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)activity.photosGrid.getLayoutParams();
        // Example: width 800 px at density 2 gives 800/4 - 8 = 192 px.
        int size = (activity.photosGrid.getWidth() / 4) - (int)CommonUtils.dpToPx(4F);
        layoutParams.height = size;
        activity.photosGrid.setLayoutParams(layoutParams);
        DesignAddServiceActivity.imageAdapter.setImageSize(size);
        // removeOnGlobalLayoutListener exists only from API 16, and older versions use the
        // deprecated name; either way the sizing runs once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            activity.photosGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else
        {
            activity.photosGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        layoutParams = (FrameLayout.LayoutParams)activity.addImageView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        activity.addImageView.setLayoutParams(layoutParams);
        activity.findViewById(R.id.layout).requestLayout();
        
    }
}
