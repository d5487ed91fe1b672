/*
 * Backs a ViewPager with zoomable case images. Images arrive through addImages and the list only
 * grows. For each position, instantiateItem inflates a page, starts an asynchronous load through
 * the shared ImageLoader and returns the page view itself as the page key. isViewFromObject
 * compares against that key, and destroyItem later takes the page apart.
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
import com.mivetia.yiyi.model.CaseImgDetailInfo;
import com.mivetia.yiyi.view.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class CasePagerAdapter extends PagerAdapter {

	private List<CaseImgDetailInfo> images = new ArrayList<CaseImgDetailInfo>();
	private final LayoutInflater inflater;

	public CasePagerAdapter(BaseActivity activity) {
		inflater = LayoutInflater.from(activity);
	}

    /**
     * Add list of images to show.
     */
    public final void addImages(List<CaseImgDetailInfo> list) {
        // Null or empty lists are ignored without a refresh, so the pager is notified only when
        // the page count actually grows.
        if (list != null && list.size() != 0) {
            images.addAll(list);
            notifyDataSetChanged();
        }
    }
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		PhotoView imageView = (PhotoView)((View) object).findViewById(R.id.image);
		if(imageView!=null){
			// Cancelling first stops a still-running load from writing into a view that has left
			// the pager; clearing the bitmap then releases its image.
			ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageBitmap(null);
		}
		container.removeView((View) object);
		
	}

	@Override
	public int getCount() {
		return images == null ? 0 : images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		View imageLayout = inflater.inflate(R.layout.listitem_theme_pager_imgs, null);
		PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        CaseImgDetailInfo imageInfo = images.get(position);
		String imageUrl = imageInfo.getCaseImgUrl();
 		ImageLoader.getInstance().displayImage(ImageUrlBuilder.build(imageUrl), imageView);
		view.addView(imageLayout);

		return imageLayout;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
