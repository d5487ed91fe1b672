/*
 * Fills each row of the original-product list from a MainInfoListData item with the first image,
 * description, product name and formatted price.
 */
package com.mivetia.yiyi.adapter;

import com.mivetia.yiyi.JApplication;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.MainInfoListData;
import com.mivetia.yiyi.utils.CommonUtils;

/**
 * 原创的商品列表
 */
public class ProductListAdapter extends AppListAdapter {
    public ProductListAdapter(Context context) {
        super(context, R.layout.listitem_originality);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Object item) {
        // Every item given here must be a MainInfoListData, or the cast throws.
        MainInfoListData data = (MainInfoListData)item;
        // 图片
        ImageView img = (ImageView) holder.findView(R.id.ivProductImg);
        // 描述
        TextView desc = (TextView) holder.findView(R.id.ivProductDesc);
        // 名称
        TextView productName = (TextView) holder.findView(R.id.tvProductName);
        // 价格
        TextView price = (TextView) holder.findView(R.id.tvProductPrice);

        // 设置数据
        if(data.images != null && !data.images.isEmpty()) {
            // Only the first image is shown; both a null and an empty list skip loading.
            JApplication.getInstance().imageLoader.displayImage(
                    data.images.get(0).imageUrl, // 图片地址
                    img // 图片显示
            );
        } else {
            // Clearing the picture keeps a recycled row from showing the previous product's image.
            img.setImageBitmap(null);
        }

        desc.setText(data.description);
        productName.setText(data.productName);
        // The raw price is turned into display text by CommonUtils.formatPrice.
        price.setText(CommonUtils.formatPrice(data.price));
    }
}
