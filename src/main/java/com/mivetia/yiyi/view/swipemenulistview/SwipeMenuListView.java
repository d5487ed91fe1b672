/*
 * A ListView whose rows can be dragged left to uncover a menu. setAdapter wraps the given adapter
 * so that each row view sits inside a SwipeMenuLayout with a menu built for its view type. Touch
 * handling tracks one touched row: a down event closes any other open row, and a mostly horizontal
 * move past the touch slop starts a swipe that drags that row's content and settles it on release.
 * Menu button clicks come back through onMenuItemClick, which closes the row unless the listener
 * returns true.
 */
package com.mivetia.yiyi.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可左滑出菜单（如删除）的ListView
 */
public class SwipeMenuListView extends ListView {
    /**
     * 点击菜单项：position为行，index为菜单项；返回false时关上菜单
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, int index);
    }

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    /**
     * The row under the last down event, or null if that point is not on a SwipeMenuLayout row; it
     * may stay open after the gesture.
     */
    private SwipeMenuLayout touchedRow;
    private float downX;
    private float downY;
    private boolean swiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    void onMenuItemClick(SwipeMenuLayout row, int position, int index) {
        if (menuItemClickListener == null || !menuItemClickListener.onMenuItemClick(position, index)) {
            row.close();
        }
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // A null adapter is passed on unwrapped to clear the list.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            // pointToPosition gives an adapter position, and subtracting the first visible
            // position turns it into a child index; for example, position 12 with first visible 10
            // is child 2.
            int position = pointToPosition((int) downX, (int) downY);
            View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            // Touching another row, or outside any row, closes the row touched before.
            if (touchedRow != null && touchedRow != row) {
                touchedRow.close();
            }
            touchedRow = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
        } else if (startsSwipe(ev)) {
            swiping = true;
            // Intercepting takes the gesture from the row's children, which receive a cancel, and
            // the rest of the gesture goes to onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** A horizontal move past the touch slop on a row with a menu. */
    private boolean startsSwipe(MotionEvent ev) {
        // For example, with a slop of 16, a move 30 right and 10 down starts a swipe, while 30
        // right and 40 down does not and is left for vertical scrolling.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchedRow != null
                && Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A swipe that starts over a row's content reaches the list here, not through
        // onInterceptTouchEvent: the list's pending click on that row is cancelled.
        if (!swiping && startsSwipe(ev)) {
            swiping = true;
            // A copy of the event marked as cancel clears the list's own pressed and click state,
            // and the copy is recycled afterwards.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (swiping && touchedRow != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // The distance since the last move is added to the current translation and downX
                // is then reset, so each move is incremental; slide clamps the result to
                // -menuWidth..0.
                touchedRow.slide(touchedRow.getContent().getTranslationX() + ev.getX() - downX);
                downX = ev.getX();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                touchedRow.settle();
                swiping = false;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 给每一行加上它类型的菜单
     */
    private final class MenuAdapter implements ListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = adapter.getItemViewType(position);
            // A recycled view is reused only if it is a SwipeMenuLayout of the same view type,
            // since its menu was built for that type; otherwise a new row and menu are made.
            SwipeMenuLayout row = convertView instanceof SwipeMenuLayout
                    && ((SwipeMenuLayout) convertView).viewType == viewType ? (SwipeMenuLayout) convertView : null;
            if (row == null) {
                SwipeMenu menu = new SwipeMenu(viewType);
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new SwipeMenuLayout(getContext(), menu, SwipeMenuListView.this);
            }
            // Updated on every bind so menu clicks report the position the row now shows.
            row.position = position;
            // The wrapped adapter gets the row's previous content as its convertView and the row
            // as its parent.
            row.setContent(adapter.getView(position, row.getContent(), row));
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
