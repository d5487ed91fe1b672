/*
 * Sizes the introduction image grid once its width is known: on the first global layout it sets
 * the grid's height from that width, passes the same size to the shared imageAdapter, and then
 * unregisters itself.
 */
package com.mivetia.yiyi.activity.mine.designer.station;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.mivetia.yiyi.utils.CommonUtils;

final class IntroductionImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final ServiceStationIntroductionImageActivity activity;

    IntroductionImageLayoutListener(ServiceStationIntroductionImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout()
    {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.imageGridView.getLayoutParams();
        // If dpToPx(4.0F) gives 12, a 900-pixel-wide grid gets 900 / 3 - 12 = 288 pixels.
        int height = activity.imageGridView.getWidth() / 3 - (int) CommonUtils.dpToPx(4.0F);
        layoutParams.height = height;
        activity.imageGridView.setLayoutParams(layoutParams);
        ServiceStationIntroductionImageActivity.imageAdapter.setImageSize(height);
        // Unregistering keeps this from running again on later layout passes, including the one
        // setLayoutParams requests.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            activity.imageGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
            activity.imageGridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
