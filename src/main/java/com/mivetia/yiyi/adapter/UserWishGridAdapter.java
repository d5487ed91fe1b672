/*
 * Grid adapter for another user's wish lists. Each cell shows the cover, the title and the image
 * count, with its delete control hidden.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.WishData;

/**
 * 别人的心愿单（只读，没有删除）
 */
public class UserWishGridAdapter extends AppListAdapter {

    public UserWishGridAdapter(Context context) {
        super(context, R.layout.griditem_wish);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Object item) {
        WishData data = (WishData) item;
        holder.hideDelete();
        app.imageLoader.displayImage(data.imageUrl, (ImageView) holder.findView(R.id.img_wish_item_image));
        holder.setText(R.id.txt_wish_item_name, data.wishTitle);
        // imageNum is passed on as it is, without the 张 suffix that WishListAdapter adds.
        holder.setText(R.id.txt_wish_item_count, data.imageNum);
    }
}
