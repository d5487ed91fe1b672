/*
 * Fills each row of the home screen's service picker with a category image and name, and binds a
 * click listener to the row's data. Images load with shared display options: RGB_565 bitmaps,
 * in-sample scaling, the default image while loading, for an empty URL or on failure, corners
 * rounded by 10 dp converted to pixels, the view reset before each load, and disk caching.
 */
package com.mivetia.yiyi.adapter;

import com.mivetia.yiyi.JApplication;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.RecommendListData;
import com.mivetia.yiyi.utils.CommonUtils;

/**
 * 【首页】，选择服务Adapter
 */
public class SelServiceAdapter extends AppListAdapter {
    // 图片显示参数
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
    .bitmapConfig(Bitmap.Config.RGB_565) // 图片设置
    .imageScaleType(ImageScaleType.IN_SAMPLE_INT) // 图片缩放
    .showImageOnLoading(R.drawable.img_default)
    .showImageForEmptyUri(R.drawable.img_default)
    .showImageOnFail(R.drawable.img_default)
    .displayer(new RoundedBitmapDisplayer((int)CommonUtils.dpToPx(10.0F))) // 圆角显示
    .resetViewBeforeLoading(true)
    .cacheOnDisk(true)
    .build();
    /**
     * Rows use the select-service layout.
     */
    public SelServiceAdapter(Context context) {
        super(context, R.layout.listitem_select_service);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Object item) {
        // Every item must be a RecommendListData, or the cast throws.
        final RecommendListData data = (RecommendListData)item;
        // 图片
        ImageView img = (ImageView) holder.findView(R.id.ivSelServiceImg);
        // 标题
        TextView title = (TextView) holder.findView(R.id.ivSelServiceTitle);

        // 设置数据
        JApplication.getInstance().imageLoader.displayImage(data.imageUrl,img,displayOptions);
        // The row title is the item's catalog name.
        title.setText(data.catalogName);
        // A new listener per bind carries the current item, so a recycled row always acts on the
        // category it shows.
        holder.getRoot().setOnClickListener(new SelServiceClickListener(this,data));
    }
}
