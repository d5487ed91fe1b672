package com.mivetia.yiyi.activity.wish;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.AppListAdapter;
import com.mivetia.yiyi.adapter.ViewHolder;
import com.mivetia.yiyi.model.WishImageInfo;

/**
 * Grid cell that shows only the item's image. The item must be a WishImageInfo.
 */
final class UserWishGridAdapter2 extends AppListAdapter {

    final UserWishTimeLineActivity activity;

    UserWishGridAdapter2(UserWishTimeLineActivity userWishTimeLineActivity, Context context) {
        super(context, R.layout.listitem_wish_time_line_grid);
        activity = userWishTimeLineActivity;
    }

    @Override
    protected final void bindViewHolder(ViewHolder viewHolder, Object obj) {
        ViewHolder viewHolder2 = viewHolder;
        // The row layout must contain a view with id android.R.id.icon for the image.
        ImageLoader.getInstance().displayImage(((WishImageInfo) obj).imageUrl, (ImageView) viewHolder2.findView(android.R.id.icon));
    }
}
