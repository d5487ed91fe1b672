/*
 * Pages through a product's images in a ViewPager, inflating one page per image with the picture
 * and a collect icon. The constructor takes the image list from the product and calls
 * refreshCollectStatus, which sets each image's isAdded flag from the application's wish list and
 * tells the pager to rebuild. getItemPosition returns POSITION_NONE, so each notifyDataSetChanged
 * destroys and re-creates all pages and a changed flag shows at once. collectImage sends a
 * logged-out user to the login screen and otherwise opens the add-to-wish-list screen for the
 * chosen image.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;
import com.mivetia.yiyi.activity.wish.AddToWishListActivity;
import com.mivetia.yiyi.model.HomeImgsData;
import com.mivetia.yiyi.model.ProductDetailsData;
import com.mivetia.yiyi.utils.LogUtils;

import java.util.List;

/**
 * 商品详情的Adapter
 */
public class ProductImageAdapter extends PagerAdapter {
    private static final String logTag = LogUtils.getTag(ProductImageAdapter.class);

    private LayoutInflater inflater;
    Context context;

    /**
     * The same list object as product.images, so isAdded updates land on the product's own
     * entries.
     */
    List<HomeImgsData> images;

    /** 是否显示所有图片，true-显示全部，false-显示前三个*/
    private boolean showAllImages = false;

    /** 商品详情*/
    ProductDetailsData product;


    public ProductImageAdapter(Context context,ProductDetailsData product) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        this.product = product;
        // Set to true here, so getCount returns every image; the three-image cap applies only
        // while this is false.
        showAllImages = true;
        images = this.product.images;

        // 刷新收藏状态
        refreshCollectStatus();
    }

    /**
     * 收藏指定位置的图片，未登录时先跳转到登录界面
     */
    static void collectImage(ProductImageAdapter adapter, int position) {
        // The position must be within images; the image is looked up before the login check.
        HomeImgsData homeImage = adapter.images.get(position);
        if (!JApplication.getInstance().isLogin()) {
            Toast.makeText(adapter.context, "请您先登录", Toast.LENGTH_SHORT).show();
            adapter.context.startActivity(new Intent(adapter.context, LoginActivity.class));
        } else {
            // Passes the image with the product and designer ids so the wish-list screen knows its
            // source.
            AddToWishListActivity.start(adapter.context, homeImage, adapter.product.productId, adapter.product.designerId);
        }
    }

    /**
     * 刷新收藏状态
     */
    public void refreshCollectStatus() {
        // Even with no images the pager is notified, so it drops any pages it still shows.
        if(images == null || images.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        // 设置是否已经收藏
        for (HomeImgsData homeImg : images) {
            // Each flag is looked up by the image's URL in the application's wish list.
            homeImg.isAdded = JApplication.getInstance().isAddedToWishList(homeImg.imageUrl);
        }

        notifyDataSetChanged();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem.
        ImageView image = (ImageView) ((View)object).findViewById(R.id.image);

        // 清除图片
        if(image != null) {
            // Cancelling the pending load stops a late download from landing in a destroyed page,
            // and clearing the bitmap releases it.
            ImageLoader.getInstance().cancelDisplayTask(image);
            image.setImageBitmap(null);
        }

        // Removing the view is required, or the page stays inside the pager.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (images == null) {

            return 0;
        } else if (showAllImages) {

            return images.size();
        } else {

            // With five images this gives 3; with two it gives 2.
            return Math.min(3,images.size());
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on each data change and rebuild
        // it.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the root's layout attributes from the XML are not applied.
        View view = inflater.inflate(R.layout.listitem_home_image, null);
        // 原生图片
        ImageView image = (ImageView) view.findViewById(R.id.image);
        ImageView collect = (ImageView)view.findViewById(R.id.collect);

        // The position always indexes the full list, which covers the capped count as well.
        final HomeImgsData homeImage = images.get(position);

        // 加载图片
        ImageLoader.getInstance().displayImage(
               homeImage.imageUrl, // 原图地址
               image // 图片显示
        );

        ((ViewPager) container).addView(view);

        // 设置是否已经收藏
        if(homeImage.isAdded) {
            // is_collection marks an image already in the wish list and collection one that is
            // not.
            collect.setImageResource(R.drawable.is_collection);
        } else {
            collect.setImageResource(R.drawable.collection);
        }

        // The listener gets the image and its page position for the collect action.
        collect.setOnClickListener(new CollectClickListener(this,homeImage,position));

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the inflated views themselves, so identity comparison matches a view to its
        // key.
        return view == object;
    }
}
