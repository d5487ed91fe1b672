/*
 * A ViewPager whose touch-interception and touch-handling methods catch IllegalArgumentException
 * thrown by the superclass. Both print the stack trace and report the event as unhandled, so the
 * exception does not propagate up the view's touch dispatch.
 */
package com.mivetia.yiyi.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // An IllegalArgumentException from the ViewPager logic is swallowed here; returning false
        // means the pager does not claim the event.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
