/*
 * Shows a wish grid whose first cell is a fixed add tile and whose remaining cells are the
 * adapter's wishes, shifted by one. getCount, getItem and getItemViewType all apply that offset.
 * getView inflates a separate layout for each of the two types and uses its own holder class
 * instead of the shared ViewHolder.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.fragment.WishFragment;
import com.mivetia.yiyi.model.WishData;

public final class WishGridAdapter extends AppListAdapter {

    WishFragment fragment;
    private LayoutInflater inflater;

    public WishGridAdapter(Context context, WishFragment fragment) {
        super(context, R.layout.griditem_wish);
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    public final WishData getWish(int position) {
        if (position == 0) // 第一项为添加心愿单
            return null;
        // Cell positions are one past list indices: with three wishes, getCount is 4 and position
        // 2 returns items.get(1).
        return (WishData) super.getItem(position - 1);
    }

    /**
     * Left empty because getView below does all the binding and never calls it.
     */
    @Override
    protected final void bindViewHolder(ViewHolder viewHolder, Object item) {

    }

    @Override
    public final boolean isEnabled(int position) {
        // Every cell, including the add tile, is clickable; the base rule would disable the last
        // cell because of the offset.
        return true;
    }

    @Override
    public final int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return getWish(position);
    }

    @Override
    public final int getViewTypeCount() {
        // Two view types keep the grid from handing an add-tile view to a wish cell, so a recycled
        // type-1 view always carries a WishViewHolder tag.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        WishViewHolder viewHolder;
        int type = getItemViewType(position);
        if (type == 0) {
            if (convertView == null) {
                // The add tile has no data to bind and is returned as inflated.
                convertView = inflater.inflate(R.layout.griditem_wish_add, parent, false);
            }
        } else if (type == 1) {
            if (convertView == null) {
                convertView = inflater.inflate(layoutId, parent, false);
                viewHolder = new WishViewHolder();
                viewHolder.image = (ImageView) convertView.findViewById(R.id.img_wish_item_image);
                viewHolder.name = (TextView) convertView.findViewById(R.id.txt_wish_item_name);
                viewHolder.count = (TextView) convertView.findViewById(R.id.txt_wish_item_count);
                viewHolder.delete = (ImageView) convertView.findViewById(R.id.img_wish_item_delete);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (WishViewHolder) convertView.getTag();
            }
            WishData data = getWish(position);
            viewHolder.name.setText(data.wishTitle);
            // The delete icon is hidden on every bind, although its click listener is still
            // attached below.
            viewHolder.delete.setVisibility(View.GONE);
            // app is set here because this adapter uses the two-argument constructor.
            app.imageLoader.displayImage(data.imageUrl, viewHolder.image);
            viewHolder.count.setText(data.imageNum);
            viewHolder.delete.setOnClickListener(new WishDeleteClickListener(this, data));
        }
        return convertView;
    }

    /**
     * Holds the four child views of a wish cell, so findViewById runs only once per inflated view.
     */
    private static final class WishViewHolder {

        TextView name;
        TextView count;
        ImageView image;
        ImageView delete;
    }

}
