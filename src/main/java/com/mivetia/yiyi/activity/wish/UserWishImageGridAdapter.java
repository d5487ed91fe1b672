/*
 * List adapter that inflates listitem_wish_time_line_grid for each row and fills its
 * android.R.id.icon ImageView with the item's imageUrl through the shared ImageLoader.
 */
package com.mivetia.yiyi.activity.wish;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.AppListAdapter;
import com.mivetia.yiyi.adapter.ViewHolder;
import com.mivetia.yiyi.model.WishImageInfo;

final class UserWishImageGridAdapter extends AppListAdapter {

    final UserWishTimeLineActivity activity;

    UserWishImageGridAdapter(UserWishTimeLineActivity userWishTimeLineActivity, Context context) {
        super(context, R.layout.listitem_wish_time_line_grid);
        activity = userWishTimeLineActivity;
    }

    @Override
    protected final void bindViewHolder(ViewHolder viewHolder, Object item) {
        // Every item must be a WishImageInfo, or this cast throws ClassCastException.
        ImageLoader.getInstance().displayImage(((WishImageInfo) item).imageUrl, (ImageView) viewHolder.findView(android.R.id.icon));
    }
}
