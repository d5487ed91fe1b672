/*
 * Fills the empty menu for each newly built row; menu.getViewType() says which type of row it is
 * for.
 */
package com.mivetia.yiyi.view.swipemenulistview;

/**
 * 按列表行的类型创建滑动菜单
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
