/*
 * A SwipeRefreshLayout that adds nothing beyond the constructor used when it is inflated from XML.
 */
package com.mivetia.yiyi.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局
 */
public class PullToRefreshLayout extends SwipeRefreshLayout {
    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
