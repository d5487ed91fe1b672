/*
 * A FrameLayout that takes over the activity's content view and lets a rightward drag from the
 * left edge slide it away and close the activity. Interception starts only when the down touch
 * lands within edgeSize of the left edge and the finger then moves right by more than the touch
 * slop. The content then follows the finger; on release it closes the activity if it has moved
 * past a third of the width, and otherwise snaps back. Mode and edgeSize stay 0 until init or
 * setMode sets them, and mode 0 takes no touches.
 */
package com.mivetia.yiyi.view.swipebacklayout;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 从左边缘向右滑动关闭页面
 */
public class SwipeBackLayout extends FrameLayout {
    /** 关闭滑动返回 */
    public static final int MODE_OFF = 0;
    /** 从左边缘滑动返回 */
    public static final int MODE_LEFT = 1;

    private final Activity activity;
    private final int touchSlop;
    private int edgeSize;
    private int mode;
    private View content;
    private float downX;
    private boolean fromEdge;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /**
     * 默认从左边缘滑动返回
     */
    public void init() {
        mode = MODE_LEFT;
        // 24 dp in pixels; for example, density 3 gives 72 px.
        edgeSize = (int) (24 * getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 把页面的内容放进本布局
     */
    void attachToActivity() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's first child is the activity's whole content. It is moved under this
        // layout, and this layout then takes its place in the decor view.
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == MODE_OFF || content == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            fromEdge = downX < edgeSize;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return fromEdge && event.getX() - downX > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == MODE_OFF || content == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return event.getX() < edgeSize;
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0 so the content never moves left of its place.
                content.setTranslationX(Math.max(0, event.getX() - downX));
                return true;
            default:
                // 滑过三分之一宽度就关闭页面，否则复位
                if (content.getTranslationX() > getWidth() / 3f) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } else {
                    content.setTranslationX(0);
                }
                return true;
        }
    }
}
