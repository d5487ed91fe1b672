/*
 * List adapter for the user's wish lists. Each WishData row shows its cover image, its title and
 * its image count followed by 张.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.WishData;

/**
 * 心愿单列表模式：封面、名称和图片数，左滑删除
 */
public class WishListAdapter extends AppListAdapter {

    public WishListAdapter(Context context) {
        super(context, R.layout.listitem_wish_list);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Object item) {
        WishData data = (WishData) item;
        app.imageLoader.displayImage(data.imageUrl, (ImageView) holder.findView(R.id.img_wish_item_image));
        holder.setText(R.id.txt_wish_item_name, data.wishTitle);
        // Concatenation turns the count into text; for example, 5 is shown as 5张.
        holder.setText(R.id.txt_wish_item_count, data.imageNum + "张");
    }
}
