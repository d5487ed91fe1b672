/*
 * Label click handler that maps the clicked label's position to a child category and opens the
 * selection list, using the category name as the title.
 */
package com.mivetia.yiyi.adapter;

import android.content.Intent;

import com.mivetia.yiyi.activity.select.SelectListActivity;
import com.mivetia.yiyi.model.ChildrenEntity;
import com.mivetia.yiyi.view.LabelViewLayout;

import java.util.List;

/**
 * 点击子分类标签：打开该分类的服务列表
 */
final class FindChildClickListener implements LabelViewLayout.OnLabelClickListener {
    private final FindAdapter adapter;
    private final List<ChildrenEntity> children;

    FindChildClickListener(FindAdapter adapter, List<ChildrenEntity> children) {
        this.adapter = adapter;
        this.children = children;
    }

    @Override
    public void onLabelClick(int position) {
        // position indexes children directly, so the labels must appear in the same order as this
        // list; a position out of range throws.
        ChildrenEntity child = children.get(position);
        // The numeric catalog id is sent as a String, converted with String.valueOf.
        adapter.context.startActivity(new Intent(adapter.context, SelectListActivity.class)
                .putExtra("title", child.getCatalogName())
                .putExtra("catalogId", String.valueOf(child.getCatalogId())));
    }
}
