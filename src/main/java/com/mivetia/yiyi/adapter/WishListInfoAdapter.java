/*
 * List adapter for choosing a wish list. It reuses the wish list row layout and shows each
 * WishItemInfo's cover, title and image count.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.WishItemInfo;

/**
 * 加入心愿单时可选的心愿单
 */
public class WishListInfoAdapter extends AppListAdapter {

    public WishListInfoAdapter(Context context) {
        super(context, R.layout.listitem_wish_list);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Object item) {
        WishItemInfo data = (WishItemInfo) item;
        app.imageLoader.displayImage(data.imageUrl, (ImageView) holder.findView(R.id.img_wish_item_image));
        holder.setText(R.id.txt_wish_item_name, data.wishTitle);
        // The count is bound the same way as in WishListAdapter; for example, an imageNum of 3 is
        // shown as 3张.
        holder.setText(R.id.txt_wish_item_count, data.imageNum + "张");
    }
}
