/*
 * A support GridLayoutManager for a BaseGridView in which the span count stands for rows. One item
 * decoration adds horizontalMargin to the right of each item and verticalMargin below it. The
 * decoration reads those fields on every layout, so the margin setters take effect on the next
 * layout pass. When rowHeight is positive, each laid-out child's height is forced to it after the
 * normal layout.
 */
package com.mivetia.yiyi.view.horizontal;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * BaseGridView的布局：行数、行高和间距，横向排列
 */
final class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {
    private final BaseGridView gridView;
    private int horizontalMargin;
    private int verticalMargin;
    private int rowHeight;

    GridLayoutManager(BaseGridView gridView) {
        // Starts with one span; setNumRows changes it later.
        super(gridView.getContext(), 1);
        this.gridView = gridView;
        gridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, horizontalMargin, verticalMargin);
            }
        });
    }

    void setNumRows(int numRows) {
        // Clamped to at least 1 because GridLayoutManager rejects a span count below 1; for
        // example, setNumRows(0) gives one row.
        setSpanCount(Math.max(1, numRows));
    }

    void setHorizontalOrientation() {
        setOrientation(HORIZONTAL);
    }

    void setHorizontalMargin(int margin) {
        horizontalMargin = margin;
    }

    void setVerticalMargin(int margin) {
        verticalMargin = margin;
    }

    /**
     * 行高（像素），0为按内容
     */
    void setRowHeight(int height) {
        rowHeight = height;
    }

    void setFocusOutAllowed(boolean throughFront, boolean throughEnd) {
    }

    void setFocusScrollStrategy(int strategy) {
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (rowHeight > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).getLayoutParams().height = rowHeight;
            }
        }
    }

    int getChildDrawingOrder(RecyclerView recyclerView, int childCount, int i) {
        return i;
    }

    boolean requestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Only the grid's first attached child is asked to take focus; with no children the
        // request returns false.
        View child = gridView.getChildCount() > 0 ? gridView.getChildAt(0) : null;
        return child != null && child.requestFocus(direction, previouslyFocusedRect);
    }

    static int getChildLeft(View child) {
        return child.getLeft();
    }

    static int getChildRight(View child) {
        return child.getRight();
    }
}
