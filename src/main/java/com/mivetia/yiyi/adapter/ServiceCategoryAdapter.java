/*
 * Fills each row of the designer's service-category list with the category name and, when it has
 * one, its icon.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.ServiceCategory;

/**
 * 设计师中心，服务类别
 */
public class ServiceCategoryAdapter extends AppListAdapter {
    public ServiceCategoryAdapter(Context context) {
        super(context, R.layout.listitem_mine_designer_servicecategory);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Object item) {
        // Every item must be a ServiceCategory, or the cast throws.
        ServiceCategory row = (ServiceCategory)item;

        // 图标
        ImageView icon = (ImageView)holder.findView(R.id.img_servicecategory_icon);

        // 设置数据
        holder.setText(R.id.txt_servicecategory_name,
                row.categoryName);

        // A null or empty URL clears the icon, so a recycled row does not keep another category's
        // picture.
        if (TextUtils.isEmpty(row.imageUrl)) {
            icon.setImageBitmap(null);
        } else {
            // Any other URL is loaded into the icon view by the shared image loader.
            ImageLoader.getInstance().displayImage(
                    row.imageUrl, // 原图地址
                    icon // 图片显示
            );
        }
    }
}
