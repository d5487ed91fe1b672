/*
 * Builds the swipe menu for WishFragment's list rows. Rows of view type 0 get one delete button,
 * the index-0 item that onMenuItemClick maps to deleteWish. Other view types get an empty menu.
 */
package com.mivetia.yiyi.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenu;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenuCreator;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenuItem;

final class WishMenuCreator implements SwipeMenuCreator {
    final WishFragment wishFragment;

    WishMenuCreator(WishFragment fragment) {
        wishFragment = fragment;
    }

    @Override
    public final void create(SwipeMenu menu) {
        switch (menu.getViewType()) {
            case 0://创建“删除”类型
                // Uses the fragment's activity, so create has to run while the fragment is
                // attached.
                SwipeMenuItem deleteItem = new SwipeMenuItem(wishFragment.getActivity());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x18, 0x5E)));// 设置背景
                deleteItem.setWidth(CommonUtils.dp2px(wishFragment.context, 90));// 设置宽度
                deleteItem.applyDeleteStyle();
                menu.addMenuItem(deleteItem);// 添加到菜单
                break;
            default:
                break;
        }
    }
}
