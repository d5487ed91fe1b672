/*
 * Pages through one product's images on the home feed, each page with a collect button. getCount
 * shows every image only when showAll is set, and at most three otherwise. Each page shows the
 * collected or uncollected icon from the image's isAdded flag, and gets listeners that receive
 * this adapter. addToWishList is the collect action: a user who is not logged in is sent to login,
 * and otherwise the add-to-wish-list screen opens with the image, product id and designer id.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;
import com.mivetia.yiyi.activity.wish.AddToWishListActivity;
import com.mivetia.yiyi.model.HomeImgsData;
import com.mivetia.yiyi.model.MainInfoListData;
import com.mivetia.yiyi.utils.LogUtils;

import java.util.List;

/**
 * 首页图片集合显示
 * 
 */
public class HomeImageAdapter extends PagerAdapter {

    private static final String TAG = LogUtils.getTag(HomeImageAdapter.class);
	/** Context **/
	Context context;
	/** 图片集合  **/
	List<HomeImgsData> images;
	/** 产品  **/
	MainInfoListData product;
	/** LayoutInflater **/
    private LayoutInflater inflater;
    private boolean showAll = false;

	public HomeImageAdapter(Context context, MainInfoListData product, boolean showAll) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.product = product;
		// This holds the product's own list, so the isAdded flags set on its images appear here
		// when the pages are rebuilt.
		this.images = this.product.images;
		this.showAll = showAll;
	}

	/**
	 * 采集图片，未登录时先跳转登录
	 */
	static void addToWishList(HomeImageAdapter adapter, int position) {
		// position must be a valid index into images.
		HomeImgsData data = adapter.images.get(position);
		// When not logged in, a toast asks the user to log in and the login screen opens; the wish
		// list screen is not started.
		if (!JApplication.getInstance().isLogin()) {
			Toast.makeText(adapter.context, "请您先登录", Toast.LENGTH_SHORT).show();
			adapter.context.startActivity(new Intent(adapter.context, LoginActivity.class));
		} else {
			AddToWishListActivity.start(adapter.context, data, adapter.product.productId, adapter.product.designerId);
		}
	}

    @Override
    public int getCount() {
        // Example: five images give 5 pages with showAll and 3 without it; two images give 2
        // either way.
        return (images == null ? 0 : (showAll ? images.size() : Math.min(3, images.size())));
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView imageView = (ImageView) ((View) object).findViewById(R.id.image);
        if (imageView != null) {
        	ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageBitmap(null);
        }

        container.removeView(((View) object));
    }

    @Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes every page rebuild on notifyDataSetChanged, so changes to the
		// collected icon show up.
		return POSITION_NONE;
	}

	@Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.listitem_home_image, null);
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        final ImageButton btnCollection = (ImageButton) imageLayout.findViewById(R.id.collect);
        
        // position is below getCount, which never exceeds the list size, so this get stays in
        // range.
        HomeImgsData data = images.get(position);
    	ImageLoader.getInstance().displayImage(data.imageUrl, imageView);
    	
		// The icon reflects the flag only as it was when this page was built.
		if (data.isAdded) {
			btnCollection.setImageResource(R.drawable.is_collection);
		}else {
			btnCollection.setImageResource(R.drawable.collection);
		}
        ((ViewPager) container).addView(imageLayout);
        // The image's position is passed so the click handler can find the same image again.
        btnCollection.setOnClickListener(new HomeImageClickListener(HomeImageAdapter.this, data, position)); // 点击采集按钮
        imageView.setOnClickListener(new HomeImageProductClickListener(HomeImageAdapter.this)); // 点击图片事件
        return imageLayout;
    }
}
