/*
 * Draws one dot per page of a bound ViewPager and highlights the selected one, redrawing when the
 * pager reports a new selection. The dot count comes from the pager's adapter at each draw, while
 * the selected index lives in currentPage, which SavedState carries across save and restore of the
 * view state.
 */
package com.mivetia.yiyi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager的圆点指示器：当前页的圆点为主色
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3 dp converted to pixels.
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        // Unhooks from a previously bound pager so only the current one drives the dots.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Starting from the pager's current item keeps the dots correct before any selection event
        // arrives.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    private int getCount() {
        // No pager or no adapter gives zero dots.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits one dot diameter plus vertical padding, with one extra pixel to make up for
        // truncation; width is the suggested minimum unless the parent imposes one.
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float gap = radius * 3;
        // Dots sit 3 radii apart centre to centre and are centred horizontally, e.g. width 300,
        // radius 6 and 5 dots give gap 18 and first centre (300 - 72) / 2 = 114.
        float left = (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // The selected dot is drawn fully opaque, the others in translucent white.
            paint.setColor(i == currentPage ? 0xFFE8554E : 0x99FFFFFF);
            canvas.drawCircle(left + i * gap, y, radius, paint);
        }
    }

    /**
     * Only completed selections move the highlight; scroll progress and scroll state changes are
     * ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPage = currentPage;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // state must be the SavedState built by onSaveInstanceState; any other Parcelable throws
        // ClassCastException here.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        currentPage = saved.currentPage;
    }

    /**
     * Carries currentPage through saved view state; the Parcel constructor must read fields in the
     * order writeToParcel writes them.
     */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new CirclePageIndicatorSavedStateCreator();
        int currentPage;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Read after super so it matches the order writeToParcel writes.
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }
    }
}
