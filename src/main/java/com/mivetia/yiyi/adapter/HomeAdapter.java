/*
 * Feeds the home feed list, one row per product, with the designer avatar, names, category, view
 * count, price and a pager of the product's images. Each image record carries an isAdded flag
 * taken from the application's wish list. addItems sets that flag before passing items to the base
 * class, and refreshCollectionStatus recomputes it for every held item and then refreshes the
 * list. bindViewHolder gives each row a new HomeImageAdapter and indicator, and attaches click
 * listeners that receive this adapter and the row's data.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.HomeImgsData;
import com.mivetia.yiyi.model.MainInfoListData;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.view.CircleImageView;
import com.mivetia.yiyi.view.CirclePageIndicator;

import java.util.List;

public final class HomeAdapter extends AppListAdapter {
    /**
     * Never changed in this class, so each image pager is built with showAll false and shows at
     * most three images.
     */
    private boolean showAll = false;
    private DisplayImageOptions displayOptions;

    public HomeAdapter(Context context) {
        super(context, R.layout.listitem_home, null);
        // RGB_565 and in-sample scaling keep avatar bitmaps small. The headphoto drawable is shown
        // while loading, for empty URIs and on failure, and loaded images are cached on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnLoading(R.drawable.headphoto)
                .showImageForEmptyUri(R.drawable.headphoto)
                .showImageOnFail(R.drawable.headphoto).resetViewBeforeLoading(true)
                .resetViewBeforeLoading(false)
                .cacheOnDisk(true).build();
    }

    @Override
    public final void addItems(List list) {
        // A null or empty list skips the flag pass but is still passed on to the base addItems.
        if (list != null && !list.isEmpty()) {
            // The cast assumes every element is a MainInfoListData.
            for (MainInfoListData p: (List<MainInfoListData>)list) {
                if (p.images != null) {
                    for (HomeImgsData i : p.images) {
                        // The flag is set on the image objects themselves, so every pager built
                        // from this product later sees it.
                        i.isAdded = JApplication.getInstance().isAddedToWishList(
                                i.imageUrl);
                    }
                }
            }
        }
        super.addItems(list);
    }

    public final void refreshCollectionStatus() {
        // 改变采集状态
        if (items != null && !items.isEmpty()) {
            for (MainInfoListData p: (List<MainInfoListData>)items) {
                if (p.images != null) {
                    for (HomeImgsData i : p.images) {
                        i.isAdded = JApplication.getInstance().isAddedToWishList(
                                i.imageUrl);
                    }
                }
            }
        }
        // The refresh runs even when there are no items.
        notifyDataSetChanged();
    }

    @Override
    protected final void bindViewHolder(ViewHolder holder, Object item) {
        MainInfoListData data = (MainInfoListData) item;

        final TextView tvViewTimes = holder.findView(R.id.tvHomeViewTimes);
        final CircleImageView civAvatarUrl = holder.findView(R.id.tvAvatarUrl);
        final TextView tvProdoctName = holder.findView(R.id.tvProdoctName);
        final TextView tvDesignerNickName = holder.findView(R.id.tvDesignerNickName);
        final TextView tvCatelogName = holder.findView(R.id.tvCatelogName);
        final TextView tvPrice = holder.findView(R.id.tvPrice);
        final CirclePageIndicator circlePageIndicator = holder.findView(R.id.indicator);
        final ViewPager viewPager = holder.findView(R.id.pager);
        final FrameLayout flToDetails = holder.findView(R.id.flToDetails);

        tvViewTimes.setText(data.viewTimes+""); // 人气
        tvProdoctName.setText(data.productName); // 产品名字
        tvDesignerNickName.setText(data.nickname); // 昵称
        tvCatelogName.setText(data.catalogName); // 分类

        tvPrice.setText(CommonUtils.formatPrice(data.price)); // 价格
        ImageLoader.getInstance()
                .displayImage(data.avatarUrl, civAvatarUrl, displayOptions);
        // A new pager adapter is made on every bind, so a reused row shows this product's images;
        // the indicator is then attached to that pager.
        viewPager.setAdapter(new HomeImageAdapter(context, data, showAll));
        circlePageIndicator.setViewPager(viewPager);
        civAvatarUrl.setOnClickListener(new HomeDesignerClickListener(this, data));
        flToDetails.setOnClickListener(new HomeProductClickListener(this, data));
    }

}
