/*
 * One list row, with the menu buttons right-aligned underneath and the row content drawn on top,
 * so shifting the content left uncovers them. The menu width is the sum of the item widths, and
 * slide, settle and close only change the content's translation within -menuWidth..0. The adapter
 * rewrites position each time the row is bound, so button clicks report the row's current
 * position.
 */
package com.mivetia.yiyi.view.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表行：内容盖在右侧的菜单上，左滑露出菜单
 */
final class SwipeMenuLayout extends FrameLayout {
    final int viewType;
    private final LinearLayout menuView;
    private View content;
    private int menuWidth;
    int position;

    SwipeMenuLayout(Context context, SwipeMenu menu, final SwipeMenuListView listView) {
        super(context);
        viewType = menu.getViewType();
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView itemView = new TextView(context);
            itemView.setGravity(Gravity.CENTER);
            itemView.setText(item.getTitle());
            itemView.setTextColor(item.getTitleColor());
            itemView.setBackgroundDrawable(item.getBackground());
            // Copied to a final local so each click listener keeps its own item index.
            final int index = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClick(SwipeMenuLayout.this, position, index);
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            menuWidth += item.getWidth();
        }
        addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.RIGHT));
    }

    View getContent() {
        return content;
    }

    void setContent(View view) {
        // New content is added after the menu, which puts it on top in drawing order; a reused row
        // that keeps the same content view is only reset.
        if (view != content) {
            if (content != null) {
                removeView(content);
            }
            content = view;
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        content.setTranslationX(0);
    }

    /**
     * 内容跟着手指移动，最多露出整个菜单
     */
    void slide(float dx) {
        content.setTranslationX(Math.max(-menuWidth, Math.min(0, dx)));
    }

    /**
     * 松手后：滑过一半打开菜单，否则关上
     */
    void settle() {
        // For example, with menuWidth 200, a drag to -120 opens to -200 and a drag to -80 closes
        // to 0.
        content.setTranslationX(-content.getTranslationX() > menuWidth / 2f ? -menuWidth : 0);
    }

    void close() {
        content.setTranslationX(0);
    }
}
