/*
 * Holds a menu button's title, title color, background and width in pixels, which SwipeMenuLayout
 * reads when it builds the row. The title starts null and has no setter, so applyDeleteStyle is
 * what sets it. Width starts at 0, which gives a zero-width button unless setWidth is called.
 */
package com.mivetia.yiyi.view.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * 滑动菜单的一项
 */
public class SwipeMenuItem {
    private final Context context;
    private String title;
    private int titleColor = Color.WHITE;
    private Drawable background;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 删除项：白色的“删除”
     */
    public void applyDeleteStyle() {
        title = "删除";
        titleColor = Color.WHITE;
    }
}
