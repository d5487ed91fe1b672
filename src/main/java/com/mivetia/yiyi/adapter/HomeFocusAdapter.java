/*
 * Pages through the home focus images in a ViewPager, one page per list entry. instantiateItem
 * inflates a page, starts its image load, adds it to the container and returns the page itself as
 * the key; isViewFromObject compares by identity. destroyItem cancels any pending load, clears the
 * bitmap and removes the page. Tapping an image calls HomeFocusClickListener with this adapter and
 * that page's data.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.HomeFocusImgsData;

import java.util.List;

/**
 * 首页焦点图片的Adapter类
 * 
 */
public class HomeFocusAdapter extends PagerAdapter {
	/** Context **/
	Context context;
	/** 图片集合  **/
	List<HomeFocusImgsData> items;
	/** LayoutInflater **/
    private LayoutInflater inflater;

	public HomeFocusAdapter(Context context, List<HomeFocusImgsData> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return (items == null ? 0 : items.size());
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView imageView = (ImageView) ((View) object).findViewById(R.id.image);
        if (imageView != null) {
        	// Cancelling keeps a late load from drawing into a page that has been removed.
        	ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageBitmap(null);
        }

        container.removeView(((View) object));
    }

    @Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so changes to
		// the list show up.
		return POSITION_NONE;
	}

	@Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, because the page is added to the container further down.
        View imageLayout = inflater.inflate(R.layout.listitem_home_focus_imgs, null);
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        
        HomeFocusImgsData data = items.get(position);
    	ImageLoader.getInstance().displayImage(data.imageUrl, imageView);

        ((ViewPager) container).addView(imageLayout);
        imageView.setOnClickListener(new HomeFocusClickListener(HomeFocusAdapter.this, data));
        return imageLayout;
    }

}
