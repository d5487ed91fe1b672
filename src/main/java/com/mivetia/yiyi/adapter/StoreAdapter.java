/*
 * Shows store entries as image-only rows. Each image loads with options built once in the
 * constructor, which show img_default while loading, for empty URLs and on failure.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.StoreData;

import java.util.List;

public class StoreAdapter extends AppListAdapter {

    /**
     * RGB_565 uses two bytes per pixel and IN_SAMPLE_INT downscales by whole factors while
     * decoding, which keeps many row images cheap. resetViewBeforeLoading blanks a reused row
     * first.
     */
    private final DisplayImageOptions imageOptions;
    private Context context;

	public StoreAdapter(Context context) {
		super(context, R.layout.listitem_store);
		this.context=context;
        // RGB_565 bitmaps with img_default as placeholder image
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                .showImageOnLoading(R.drawable.img_default)
                .showImageForEmptyUri(R.drawable.img_default)
                .showImageOnFail(R.drawable.img_default)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .build();
	}

	@Override
	protected final void bindViewHolder(ViewHolder holder,Object data){
		
		StoreData item = (StoreData) data;
		
		ImageView imageView = (ImageView) holder.findView(R.id.iv_store);
		ImageLoader.getInstance().displayImage(item.getImageUrl(), imageView,imageOptions);
	}
	
	
	
	@Override
	public final void setItems(List data){
		
		super.setItems(data);
	}
}
