/*
 * Grid adapter that places a fixed add cell in front of the images. Counts, items and views are
 * all shifted by one, so position 0 is the add cell and position n shows image n-1.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.WishImageInfo;

/**
 * 一个心愿单的图片：第一格添加图片，之后每格一张
 */
public class WishTimeLineGridAdapter extends AppListAdapter {

    public WishTimeLineGridAdapter(Context context) {
        super(context, R.layout.listitem_wish_time_line_grid);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Object item) {
        app.imageLoader.displayImage(((WishImageInfo) item).imageUrl, (ImageView) holder.findView(android.R.id.icon));
    }

    @Override
    public int getCount() {
        // There is one more cell than there are data items, so an empty list still shows the add
        // cell.
        return super.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 has no item and returns null; position 3, for example, returns
        // super.getItem(2), the third image.
        return position == 0 ? null : super.getItem(position - 1);
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the add cell's view from being recycled as an image cell, and image
        // views from being reused as the add cell.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // Because of the view types, a convertView at position 0 can only be an earlier add
            // cell, so it is reused unchanged.
            return convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.griditem_wish_add, parent, false);
        }
        return super.getView(position, convertView, parent);
    }
}
