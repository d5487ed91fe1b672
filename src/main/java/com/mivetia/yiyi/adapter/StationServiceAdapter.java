/*
 * List adapter for a design station's services and works. Each MainInfoListData row shows its
 * first image, its name and its formatted price with a ¥ prefix, and tapping the whole row opens
 * the product.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.MainInfoListData;
import com.mivetia.yiyi.utils.CommonUtils;

/**
 * 设计站的服务和作品列表
 */
public class StationServiceAdapter extends AppListAdapter {

    public StationServiceAdapter(Context context) {
        super(context, R.layout.listitem_station_service);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Object item) {
        MainInfoListData data = (MainInfoListData) item;
        ImageView imageView = holder.findView(R.id.img_service_image);
        // Only the first image is used. A null or empty list passes null to the image loader.
        String imageUrl = data.images == null || data.images.isEmpty() ? null : data.images.get(0).imageUrl;
        JApplication.getInstance().imageLoader.displayImage(imageUrl, imageView);
        holder.setText(R.id.txt_service_name, data.productName);
        holder.setText(R.id.txt_service_price, "¥" + CommonUtils.formatPrice(data.price));
        // A new listener is created on every bind, so a recycled row always opens the data it
        // currently shows.
        holder.getRoot().setOnClickListener(new ProductClickListener(this, data));
    }
}
