/*
 * Pages through a fixed list of image URLs in a ViewPager. Each page is inflated on demand and
 * gets a PhotoViewAttacher for zoom handling, a tap listener bound to this adapter and an
 * asynchronous image load. destroyItem cancels the load and clears the page when it leaves.
 */
package com.mivetia.yiyi.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.image.ImageUrlBuilder;
import com.mivetia.yiyi.view.photoview.PhotoView;
import com.mivetia.yiyi.view.photoview.PhotoViewAttacher;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

	/**
	 * The list passed in is held by reference, not copied; getCount reports its size, so later
	 * changes to it need notifyDataSetChanged.
	 */
	private final List<String> imageUrls;
    private final LayoutInflater inflater;
    final BaseActivity activity;
    
	public ImagePagerAdapter(BaseActivity activity,List<String> images) {
		this.activity=activity;
		imageUrls=images;
		inflater = LayoutInflater.from(activity);

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		PhotoView imageView = (PhotoView)((View) object).findViewById(R.id.image);
		if(imageView!=null){
			ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageBitmap(null);
		}
		container.removeView((View) object);
		
	}

	@Override
	public int getCount() {
		return imageUrls == null ? 0 : imageUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		View imageLayout = inflater.inflate(R.layout.listitem_theme_pager_imgs, null);
		PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
		PhotoViewAttacher mAttacher=new PhotoViewAttacher(imageView);
		mAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mAttacher.setOnViewTapListener(new ImagePagerListener(this));
		// position is expected to be below getCount, which is the range ViewPager asks for.
		String imageUrl = imageUrls.get(position);
 		ImageLoader.getInstance().displayImage(ImageUrlBuilder.build(imageUrl), imageView);
		view.addView(imageLayout);

		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page layout itself, so a page matches its key only by
		// identity.
		return view == object;
	}


}
