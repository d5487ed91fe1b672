/*
 * Holds the menu items for one row view type. A SwipeMenuCreator fills it, and SwipeMenuLayout
 * reads the items in the order they were added to build the buttons.
 */
package com.mivetia.yiyi.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一种列表行的滑动菜单
 */
public class SwipeMenu {
    private final int viewType;
    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
