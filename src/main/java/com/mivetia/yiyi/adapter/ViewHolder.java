/*
 * Wraps one inflated row view and caches its child views by id. obtain either builds a new holder,
 * inflating the layout and storing the holder in the root's tag, or reads the holder back from a
 * recycled view's tag. findView and the chained setters then look up children through the cache,
 * so each id is searched only once per row.
 */
package com.mivetia.yiyi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivetia.yiyi.R;

/**
 * 缓存ListView Item
 */
@SuppressLint("NewApi")
@SuppressWarnings("unchecked")
public final class ViewHolder {

    /**
     * Maps view ids to child views; findCachedView fills it on first lookup.
     */
    private final SparseArray<View> views;
    private int position;
    private View root;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        views = new SparseArray<View>();
        root = LayoutInflater.from(context).inflate(layoutId, parent, false);
        root.setTag(this);
    }

    static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A non-null convertView must have been built by this class, since its tag is cast to
        // ViewHolder.
        return convertView == null ? new ViewHolder(context, parent, layoutId, position) :
                (ViewHolder) convertView.getTag();
    }

    private <T extends View> T findCachedView(int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, which SparseArray reads as absent, so that id is searched
        // again on every call.
        if (view == null) {
            view = root.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public final <T extends View> T findView(int viewId) {
        return findCachedView(viewId);
    }

    public final ViewHolder hideDelete() { // 隐藏删除按钮
        // Use only with layouts that contain img_wish_item_delete; otherwise the lookup gives null
        // and setVisibility throws.
        findCachedView(R.id.img_wish_item_delete).setVisibility(View.GONE);
        return this;
    }

    public final ViewHolder setText(int resId, String text) {
        TextView view = (TextView) findCachedView(resId);
        view.setText(text);
        return this;
    }

    public final ViewHolder setVisible(int resId, boolean visible) {
        findCachedView(resId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public final View getRoot() {
        return root;
    }

}
