/*
 * Shows one product as a row in a search list through the ListItem contract: getType reports 1,
 * getView inflates a fresh home-list row, and setData fills that row from fields inherited from
 * MainInfoListData. Filling the row sets the name and formatted price, loads the avatar, pages the
 * product images through HomeImageAdapter, and wires two click targets. A tap on the avatar opens
 * the designer's station, and a tap on the details area opens a detail screen chosen by
 * productType.
 */
package com.mivetia.yiyi.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.home.design.DesignDetailsActivity;
import com.mivetia.yiyi.activity.home.design.DesignStationActivity;
import com.mivetia.yiyi.activity.home.originality.OriginalityDetailsActivity;
import com.mivetia.yiyi.adapter.HomeImageAdapter;
import com.mivetia.yiyi.interfaces.ListItem;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.view.CircleImageView;
import com.mivetia.yiyi.view.CirclePageIndicator;

public class SearchProductData extends MainInfoListData implements ListItem {
    @Override
    public int getType() {
        // Returns 1 here, while SearchTopicData returns 0, so a list holding both can tell product
        // rows from topic rows.
        return 1;
    }

    @Override
    public View getView(Context context) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied
        // until the list attaches the row.
        return LayoutInflater.from(context).inflate(R.layout.listitem_home, null);
    }

    @Override
    public void setData(final Context context, View view) {
        // RGB_565 stores 2 bytes per pixel instead of 4, halving memory for each avatar. The
        // headphoto drawable stands in while loading, for an empty URL and on failure. Of the two
        // resetViewBeforeLoading calls, the later false one is the one that takes effect.
        DisplayImageOptions options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).showImageOnLoading(R.drawable.headphoto)
                .showImageForEmptyUri(R.drawable.headphoto).showImageOnFail(R.drawable.headphoto).resetViewBeforeLoading(true).resetViewBeforeLoading(false)
                .cacheOnDisk(true).build();
        CircleImageView avatarView = (CircleImageView) view.findViewById(R.id.tvAvatarUrl);
        TextView tvProdoctName = (TextView) view.findViewById(R.id.tvProdoctName);
        TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
        View flToDetails = view.findViewById(R.id.flToDetails);

        tvProdoctName.setText(productName);
        tvPrice.setText(CommonUtils.formatPrice(price));

        ImageLoader.getInstance().displayImage(avatarUrl, avatarView, options);

        // The pager's pages come from this item through the adapter, and the indicator is then
        // bound to that pager so its dots follow the pages.
        viewPager.setAdapter(new HomeImageAdapter(context, this,false));
        indicator.setViewPager(viewPager);

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // designerId is read when the tap happens, not when the row is filled, so a later
                // change to the field is what gets opened.
                DesignStationActivity.start(context, designerId);
            }
        });

        flToDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A switch on a String throws NullPointerException when productType is null. Any
                // value other than "P" or "S" falls through, and the tap does nothing. For
                // example, "S" starts DesignDetailsActivity with the extra "productId".
                switch (productType) {
                    case "P":// 原创作品
                        context.startActivity(new Intent(context, OriginalityDetailsActivity.class)
                                .putExtra("productId", productId));
                        break;
                    case "S":// 设计款
                        context.startActivity(new Intent(context, DesignDetailsActivity.class)
                                .putExtra("productId", productId));
                        break;
                }
            }
        });
    }
}
