/*
 * Fills each row of the designer's service list from a ServiceListData item with the first image,
 * product name, catalog name, formatted price and status text. A click listener is bound to the
 * row's item.
 */
package com.mivetia.yiyi.adapter;

import com.mivetia.yiyi.JApplication;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.ServiceListData;
import com.mivetia.yiyi.utils.CommonUtils;

/**
 * 设计师中心，我的服务Adapter
 */
public class MyDesignServiceAdapter extends AppListAdapter {
    public MyDesignServiceAdapter(Context context) {
        super(context, R.layout.listitem_mine_designer_myservice);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Object item) {
        // Every item given to this adapter must be a ServiceListData, or the cast throws.
        final ServiceListData row = (ServiceListData) item;

        // 图片
        ImageView img = (ImageView) holder.findView(R.id.iv_service_image);
        // 标题
        TextView title = (TextView) holder.findView(R.id.txt_service_title);
        // 类别
        TextView catalog = (TextView) holder.findView(R.id.txt_service_catalogname);
        // 价格
        TextView price = (TextView) holder.findView(R.id.txt_service_price);
        // 状态
        Button status = (Button) holder.findView(R.id.btn_service_status);

        // 设置数据
        if (row.images.size() != 0) {
            // Only the first image is shown; images must be non-null because size() is called on
            // it, and no load starts when it is empty.
            JApplication.getInstance().imageLoader.displayImage(
                    row.images.get(0).imageUrl, // 图片地址
                    img // 图片显示
            );
        }
        title.setText(row.productName);
        catalog.setText(row.catalogName);
        // The raw price is turned into display text by CommonUtils.formatPrice.
        price.setText(CommonUtils.formatPrice(row.price));
        status.setText(row.statusValue);

        // A new listener per bind carries the current row, so a recycled view always acts on the
        // item it now shows.
        holder.getRoot().setOnClickListener(new MyDesignServiceClickListener(this, row));
    }
}
