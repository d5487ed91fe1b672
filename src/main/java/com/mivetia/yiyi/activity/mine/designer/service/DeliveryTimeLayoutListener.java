/*
 * Measures the delivery-time seek bar once, after its first layout, and stores its usable track
 * width and on-screen position in the activity for DeliveryTimeSeekListener to place the day
 * label.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.view.ViewTreeObserver;

// 添加服务，标准交付时间
final class DeliveryTimeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    final DeliveryTimeActivity activity;
    
    DeliveryTimeLayoutListener(DeliveryTimeActivity deliveryTimeActivity)
    {
        activity = deliveryTimeActivity;
    }

    @Override
    public final void onGlobalLayout()
    {
        // Both paddings are excluded, e.g. width 700 with 20 px on each side gives 660.
        activity.trackWidth = (activity.seekBar.getWidth() - activity.seekBar.getPaddingLeft()) - activity.seekBar.getPaddingRight();
        activity.seekBar.getLocationOnScreen(activity.seekBarLocation);
        // Removing itself makes the measurement run only once.
        activity.seekBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
    
}
