package com.mivetia.yiyi.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

/**
 * Infers the soft keyboard state from layout height: the keyboard counts as shown whenever the
 * bottom edge is above the tallest bottom seen so far.
 */
public class KeyboardStateLayout extends RelativeLayout {

    public KeyboardStateLayout(Context context) {
        super(context);
    }

    public KeyboardStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardStateLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    private static final String TAG = KeyboardStateLayout.class.getSimpleName();

    public interface KeyboardStateListener {
    }

    private boolean keyboardShown;
    private boolean initialized;
    private int maxLayoutHeight;

    private KeyboardStateListener stateListener;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (!initialized) {
            initialized = true;
            maxLayoutHeight = b;

            if (null != stateListener) {
            }
        } else {
            // maxLayoutHeight only grows, so it holds the full height. For example, bottoms of
            // 1800 and then 1100 mean the keyboard is shown.
            maxLayoutHeight = maxLayoutHeight < b ? b : maxLayoutHeight;
        }

        // keyboard show
        if (initialized && maxLayoutHeight > b) {
            keyboardShown = true;

            if (null != stateListener) {
            }
            Log.w(TAG, "show keyboard.......");
        }

        // keyboard hidden
        if (initialized && keyboardShown && maxLayoutHeight == b) {
            // Hidden is reported only after a shown state, once the bottom returns to the maximum.
            keyboardShown = false;

            if (null != stateListener) {
            }
            Log.w(TAG, "hide keyboard.......");
        }
    }

}
