package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.StoreData;

import java.util.List;

/**
 * Store rows showing only an image, loaded with RGB_565 options and img_default as the
 * placeholder.
 */
public class StoreAdapter extends ViewHolderAdapter {

    private final DisplayImageOptions imageOptions;
    private Context context;

	public StoreAdapter(Context context) {
		super(context, R.layout.listitem_store);
		this.context=context;
        // RGB_565 bitmaps with img_default as placeholder image
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .d(com.nostra13.universalimageloader.core.a.d.d)
                .a(R.drawable.img_default)
                .b(R.drawable.img_default)
                .c(R.drawable.img_default)
                .a(true)
                .c()
                .d();
	}

	@Override
	protected final void bindView(ViewHolder holder,Object data){
		
		StoreData item = (StoreData) data;
		
		ImageView imageView = (ImageView) holder.getView(R.id.iv_store);
		// Every row shares the one imageOptions built in the constructor.
		ImageLoader.getInstance().displayImage(item.getImageUrl(), imageView,imageOptions);
	}
	
	
	
	@Override
	public final void setItems(List data){
		
		// Only delegates. Unlike DesignerStoreAdapter, no favorite flags are set here.
		super.setItems(data);
	}
}
