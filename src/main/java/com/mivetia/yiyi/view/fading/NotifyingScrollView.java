/*
 * A ScrollView that can switch off its top and bottom fading edges and holds a field for a scroll
 * listener. Both fading-edge strength getters return 0 when fadingEdgeEnabled is set and the
 * platform is below Honeycomb, and defer to ScrollView otherwise; onScrollChanged runs
 * ScrollView's normal handling first.
 */
package com.mivetia.yiyi.view.fading;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NotifyingScrollView extends ScrollView {

    public interface ScrollListener {
        
    }

    private ScrollListener scrollListener;
    /**
     * Defaults to true, so on pre-Honeycomb devices the edges stay unfaded unless this is set to
     * false.
     */
    private boolean fadingEdgeEnabled = true;

    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // The bottom fade is forced to 0 only when the flag is set and the platform is below
        // Honeycomb. Otherwise the ScrollView strength applies.
        return fadingEdgeEnabled && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? 0f : super.getBottomFadingEdgeStrength();
    }
    
    @Override
    protected float getTopFadingEdgeStrength() {
    	// The top edge uses the same rule as the bottom edge.
    	return fadingEdgeEnabled && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? 0f : super.getTopFadingEdgeStrength();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            ScrollListener listener = scrollListener;
        }
    }
}
