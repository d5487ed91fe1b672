/*
 * Ties BaseListAdapter to the shared ViewHolder, so subclasses only bind data. Each row view is
 * reused through ViewHolder.obtain, which inflates layoutId only when no recycled view is passed
 * in.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivetia.yiyi.JApplication;

import java.util.List;

/**
 * 列表适配器 注: 该实现不支持多布局适配
 */
public abstract class AppListAdapter<T> extends BaseListAdapter<T, ViewHolder> {

    /**
     * Only the two-argument constructor fills this field; the constructor that takes items leaves
     * it null.
     */
    JApplication app;

    public AppListAdapter(Context context, int layoutId) {
        super(context, layoutId);
        app = (JApplication) context.getApplicationContext();
    }

    public AppListAdapter(Context context, int layoutId, List<T> items) {
        super(context, layoutId, items);
    }

    @Override
    protected final ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.obtain(context, convertView, parent, layoutId, position);
    }

}
