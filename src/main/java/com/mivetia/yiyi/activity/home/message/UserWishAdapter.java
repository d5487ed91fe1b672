/*
 * Adapter for the wish grid on the profile screen. Each item is an image URL string, loaded into
 * the cell's android.R.id.icon view.
 */
package com.mivetia.yiyi.activity.home.message;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.AppListAdapter;
import com.mivetia.yiyi.adapter.ViewHolder;

/**
 * 个人信息页面wishGrid的适配器
 */
final class UserWishAdapter extends AppListAdapter {


    UserWishAdapter(MessageUserDetailsActivity activity, Context context) {
        super(context, R.layout.griditem_image);
        this.activity = activity;
    }

    final MessageUserDetailsActivity activity;

    @Override
    protected final void bindViewHolder(ViewHolder holder, Object item) {
        // Items come from wishColumns and are assumed to be strings; any other type throws
        // ClassCastException.
        String url = (String) item;
        ImageLoader.getInstance().displayImage(url,
                (ImageView) holder.findView(android.R.id.icon));
    }
}
