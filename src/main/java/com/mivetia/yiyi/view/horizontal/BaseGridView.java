package com.mivetia.yiyi.view.horizontal;

import android.support.v7.widget.RecyclerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.mivetia.yiyi.R;

/**
 * {@link BaseGridView} provides base functionalities to build a grid view
 * backed by a {@link GridLayoutManager}.
 */
abstract class BaseGridView extends RecyclerView {

    private boolean scrollFadingEnabled = true;

    protected final GridLayoutManager layoutManager;

    public BaseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Created before initDefaults and before any attributes are read, because setters such as
        // setNumRows forward to it.
        layoutManager = new GridLayoutManager(this);
        setLayoutManager(layoutManager);

        // always use focus searching
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        initDefaults();

        // GridLayoutManager always rely on this
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * The grid keeps its size when its items change.
     */
    private void initDefaults() {
        setHasFixedSize(true);
    }

    /**
     * Sets the number of rows in the grid.
     */
    public void setNumRows(int numRows) {
        layoutManager.setNumRows(numRows);
        requestLayout();
    }

    /**
     * Subclasses call this after setting the orientation, as HorizontalGridView does.
     */
    protected final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.lbBaseGridView);
        boolean focusOutFront = a.getBoolean(R.styleable.lbBaseGridView_focusOutFront, false);
        boolean focusOutEnd = a.getBoolean(R.styleable.lbBaseGridView_focusOutEnd, false);
        layoutManager.setFocusOutAllowed(focusOutFront, focusOutEnd);

        layoutManager.setHorizontalMargin(a.getDimensionPixelSize(R.styleable.lbBaseGridView_horizontalMargin, 0));
        layoutManager.setVerticalMargin(a.getDimensionPixelSize(R.styleable.lbBaseGridView_verticalMargin, 0));
        // setNumRows runs only when numRows is present, so a missing attribute leaves the row
        // count untouched.
        if (a.hasValue(R.styleable.lbBaseGridView_numRows)) {
            setNumRows(a.getInt(R.styleable.lbBaseGridView_numRows, 0));
        }
        // Every value has been read at this point; the TypedArray must not be used after recycle.
        a.recycle();
    }

    final boolean isChildDrawingOrderEnabled() {
        return isChildrenDrawingOrderEnabled();
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        return layoutManager.getChildDrawingOrder(this, childCount, i);
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return layoutManager.requestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /**
     * Ignores the argument, including the call made in the constructor, so focus handling always
     * stays with descendants first.
     */
    @Override
    public void setDescendantFocusability(int focusability) {
        // make subclass always use FOCUS_AFTER_DESCENDANTS
        super.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }
}
