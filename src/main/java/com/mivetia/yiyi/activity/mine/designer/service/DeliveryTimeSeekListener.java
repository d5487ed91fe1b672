/*
 * Keeps the day label centred over the seek bar thumb and copies the chosen day count into the
 * shared DesignAddServiceActivity.baseServiceInfo when it exists. It uses trackWidth and
 * seekBarLocation from DeliveryTimeLayoutListener; before that runs, trackWidth is 0 and the label
 * stays at the left padding.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.widget.SeekBar;

final class DeliveryTimeSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener
{ 
    final DeliveryTimeActivity activity;
    
    DeliveryTimeSeekListener(DeliveryTimeActivity deliveryTimeActivity)
    {
        activity = deliveryTimeActivity;
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {

        // Multiplying before dividing keeps integer precision: padding 20, trackWidth 660,
        // progress 15, max 30 gives 20 + 9900/30 = 350; getMax() must not be 0.
        int thumbX = seekBar.getPaddingLeft() + (activity.trackWidth * progress) / seekBar.getMax();

        activity.dayText.setText(String.format("%d天", progress));
        // With a bar screen x of 40 and a label 60 px wide: 350 + 40 - 30 = 380.
        activity.dayText.setX((thumbX + activity.seekBarLocation[0]) - activity.dayText.getWidth() / 2);
        if (DesignAddServiceActivity.baseServiceInfo != null)
        {
            DesignAddServiceActivity.baseServiceInfo.workday = progress;
        }
    }


    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }


    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
