package com.mivetia.yiyi.view.horizontal;

import android.support.v7.widget.RecyclerView;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Base smooth scroller holding its interpolators and scroll speed.
 */
public abstract class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    /**
     * Defines the speed of the smooth scroller in milliseconds per pixel.
     */
    private final float millisecondsPerPixel;

    protected final LinearInterpolator linearInterpolator;

    protected final DecelerateInterpolator decelerateInterpolator;

    protected int snapPreference = 0;

    protected int pendingPosition = 0;

    public LinearSmoothScroller(Context context) {
        linearInterpolator = new LinearInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();
        // Speed scales with screen density. At 160 dpi this is 0.15625 ms per pixel, so 1000
        // pixels take about 156 ms.
        millisecondsPerPixel =
                25f / context.getResources().getDisplayMetrics().densityDpi;
    }

}
