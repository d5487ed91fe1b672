/*
 * Binds store product rows, each showing the first product image, the name and the raw price. The
 * wish flags are stamped in setItems before the base class takes the list. refreshAddedState
 * repeats the same pass over the held items and always redraws, so it can be called after the wish
 * list changes elsewhere.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.model.HomeImgsData;
import com.mivetia.yiyi.model.MainInfoListData;

import java.util.List;

/**
 * Store product rows. Before rows are handed over, each product image gets its isAdded flag from
 * the app's wish images.
 */
public final class DesignerStoreAdapter extends AppListAdapter {
    /**
     * Built once per adapter. RGB_565 halves bitmap memory compared with ARGB_8888, and
     * IN_SAMPLE_INT decodes with a whole-number downscale factor. resetViewBeforeLoading clears
     * the row image so a reused row does not show its previous picture while loading.
     */
    private final DisplayImageOptions imageOptions;
    private Context context;

	public DesignerStoreAdapter(Context context) {
		super(context, R.layout.listitem_detials_store);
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
		MainInfoListData item = (MainInfoListData) data;
		ImageView imageView = (ImageView) holder.findView(R.id.iv_picture);
		TextView titleView = (TextView) holder.findView(R.id.tv_title);
		TextView priceView=(TextView) holder.findView(R.id.tv_price);
		holder.findView(R.id.bt_buy);

		// Only the first image is shown; with no images the URL is null and the loader shows
		// img_default, which is set for empty URIs.
		String imageUrl = (item.images != null && !item.images.isEmpty()) ? item.images.get(0).imageUrl : null;
		ImageLoader.getInstance().displayImage(imageUrl, imageView,imageOptions);
		titleView.setText(item.productName);
		// Concatenating with the empty string turns the price into its plain string form, with no
		// currency formatting.
		priceView.setText(""+item.price);
	}

    @Override
    public final void setItems(List data) {
        if (data != null && !data.isEmpty()) {
            for (MainInfoListData item : (List<MainInfoListData>) data) {
                // Products without images are skipped; each image's flag is looked up by its URL.
                if (item.images == null) {
                    continue;
                }
                for (HomeImgsData homeImgsData : item.images) {
                    homeImgsData.isAdded = JApplication.getInstance().isAddedToWishList(
                            homeImgsData.imageUrl);
                }
            }
        }

        super.setItems(data);
    }

    public final void refreshAddedState() {
        if (this.items != null && !this.items.isEmpty()) {
            for (MainInfoListData item : (List<MainInfoListData>) this.items) {
                if (item.images == null) {
                    continue;
                }
                for (HomeImgsData homeImgsData : item.images) {
                    homeImgsData.isAdded = JApplication.getInstance().isAddedToWishList(
                            homeImgsData.imageUrl);
                }
            }
        }
        this.notifyDataSetChanged();
    }
}
