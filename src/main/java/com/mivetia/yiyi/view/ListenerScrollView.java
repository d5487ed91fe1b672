/*
 * A ScrollView that stores a ScrollChangeListener supplied by callers through its setter. Its one-
 * and two-argument constructors chain down to the three-argument form, passing null attributes and
 * a zero default style attribute when those are omitted.
 */
package com.mivetia.yiyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.mivetia.yiyi.im.ScrollChangeListener;

public class ListenerScrollView extends ScrollView {
    /**
     * Stays null until setScrollChangeListener is called.
     */
    private ScrollChangeListener scrollChangeListener = null;
    
    public final void setScrollChangeListener(ScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }
    
    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
    }

    /**
     * Programmatic construction ends up calling the ScrollView constructor with null attributes
     * and default style attribute 0.
     */
    public ListenerScrollView(Context context) {
        this(context, null);
    }

    public ListenerScrollView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public ListenerScrollView(Context context, AttributeSet attr, int defAttr) {
        super(context, attr, defAttr);
    }
}
