/*
 * Fills each row of the home screen's second-level select list from a MainInfoListData item. A row
 * shows the first image, product name, nickname, catalog name, view count and formatted price.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.MainInfoListData;
import com.mivetia.yiyi.utils.CommonUtils;

/**
 * 首页，选择，第二层列表Adapter
 */
public class SelectListTwoAdapter extends AppListAdapter {
	
	public SelectListTwoAdapter(Context context) {
		super(context, R.layout.listitem_select,null);
	}

    @Override
    protected void bindViewHolder(ViewHolder holder, Object item) {
        // Every item must be a MainInfoListData, or the cast throws.
        MainInfoListData data = (MainInfoListData)item;

        // 图片
        ImageView img = (ImageView) holder.findView(R.id.ivSelectImg);
        // 产品名称
        TextView productName = (TextView) holder.findView(R.id.tvSelectProductName);
        // 昵称
        TextView nickname = (TextView) holder.findView(R.id.tvSelectNickname);
        // 描述
        TextView desc = (TextView) holder.findView(R.id.tvSelectDescription);
        // 浏览次数
        TextView viewTimes = (TextView) holder.findView(R.id.tvSelectViewTimes);
        // 价格
        TextView price = (TextView) holder.findView(R.id.tvPrice);

        // 设置数据
        if(data.images != null && !data.images.isEmpty()) {
            // Only the first image is shown; a null or empty list skips loading.
            ImageLoader.getInstance().displayImage(
                    data.images.get(0).imageUrl, // 图片地址
                    img // 图片显示
            );
        } else {
            // Clearing the picture keeps a recycled row from showing an earlier item's image.
            img.setImageBitmap(null);
        }

        productName.setText(data.productName);
        nickname.setText(data.nickname);
        // The description field shows the catalog name, not a product description.
        desc.setText(data.catalogName);
        // Joining with an empty string turns the count into text; a bare int given to setText
        // would be read as a string resource id.
        viewTimes.setText(data.viewTimes+"");
        // The raw price is turned into display text by CommonUtils.formatPrice.
        price.setText(CommonUtils.formatPrice(data.price));
    }
}
