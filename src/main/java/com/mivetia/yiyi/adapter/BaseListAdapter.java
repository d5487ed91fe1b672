/*
 * Backs an Android list with a private ArrayList of items and splits row creation into two
 * abstract steps: createViewHolder supplies a holder, then bindViewHolder fills it with the item,
 * and getView runs them in that order. clear, addItems and setItems call notifyDataSetChanged when
 * they change the list, so the attached view refreshes.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表基本适配器
 *
 * @param <T> 数据类型
 */
public abstract class BaseListAdapter<T, H extends ViewHolder> extends BaseAdapter {

    protected static final String TAG = BaseListAdapter.class.getSimpleName();
    protected final Context context;
    protected final int layoutId;
    protected final List<T> items;

    public BaseListAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        // The list passed in is copied, so later changes to the caller's list do not reach the
        // adapter; null starts it empty.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        this.context = context;
        this.layoutId = layoutId;
    }

    protected abstract H createViewHolder(int position, View convertView, ViewGroup parent);

    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    protected abstract void bindViewHolder(H holder, T data);

    /**
     * 增加数据
     *
     * @param data 数据集合
     */
    public void addItems(List<T> data) {
        // Null or empty input changes nothing and sends no notification.
        if (data != null && !data.isEmpty()) {
            this.items.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 替换数据
     *
     * @param data 数据集合
     */
    public void setItems(List<T> data) {
        this.items.clear();
        if (data != null) {
            this.items.addAll(data);
        }
        // Notifies even when data is null, which leaves the adapter empty.
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     *
     * @return 数据集合
     */
    public final List<T> getItems() {
        // Returns the live list itself; changing it directly skips notifyDataSetChanged.
        return items;
    }

    /**
     * 获取适配器数据总数
     *
     * @return 数据总数(>= 0)
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * 根据索引获取数据
     *
     * @param position 索引(>= 0)
     * @return 数据，当索引超出范围时，返回null
     */
    @Override
    public T getItem(int position) {
        // Positions at or past the end give null, e.g. with size 3, position 3 returns null; a
        // negative position still throws from List.get.
        return position >= items.size() ? null : items.get(position);
    }

    /**
     * 默认实现
     *
     * @param position 索引(>= 0)
     * @return 索引，即索引对应的id和索引一样
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取视图
     *
     * @param position    索引(>= 0)
     * @param convertView 转换视图
     * @param parent      父视图
     * @return 转换完成的视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder = createViewHolder(position, convertView, parent);
        // The item is null when position is out of range, so bindViewHolder implementations can
        // receive null.
        bindViewHolder(holder, getItem(position));
        return holder.getRoot();
    }

    /**
     * 判断索引是否有效，可以重写增加额外判断
     *
     * @param position 要检查的索引
     * @return true为索引有效
     */
    @Override
    public boolean isEnabled(int position) {
        // Rows are enabled only while they fall inside the list, so subclasses that add extra rows
        // must override this.
        return position < items.size();
    }

}
