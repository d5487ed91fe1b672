/*
 * Shows a timeline of wish groups, each row with the group's day and month and an inner grid of
 * its images. Recycled rows reuse their grid's WishImageAdapter and refill it. The group's image
 * list is stored on the grid as its tag, so the shared item click handler can open
 * WishImagePagerActivity with that list.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.wish.WishImagePagerActivity;
import com.mivetia.yiyi.model.WishGroupInfo;
import com.mivetia.yiyi.model.WishImageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class WishTimelineAdapter extends AppListAdapter implements AdapterView.OnItemClickListener {

    /**
     * "MMMM" gives the full month name in the default locale, and "dd" below gives a two-digit
     * day, so the fifth reads "05".
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
    private SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());

    /**
     * Passed to the pager screen as the "isOthers" extra.
     */
    private boolean others = false; // 是否是别人

    public WishTimelineAdapter(Context context, boolean others) {
        super(context, R.layout.listitem_wish_timeline);
        this.others = others;
    }

    @Override
    protected final void bindViewHolder(ViewHolder viewHolder, Object item) {
        WishGroupInfo data = (WishGroupInfo) item;
        viewHolder.findView(R.id.txt_wishitem_today);
        GridView txt_wishitem_gallery = (GridView) viewHolder.findView(R.id.txt_wishitem_gallery);
        // createOn is read as epoch milliseconds.
        viewHolder.setText(R.id.txt_wishitem_date, dayFormat.format(new Date(data.createOn)));
        viewHolder.setText(R.id.txt_wishitem_month, monthFormat.format(new Date(data.createOn)));
        WishImageAdapter imageAdapter = (WishImageAdapter) txt_wishitem_gallery.getAdapter();
        if (imageAdapter == null) {
            // The new adapter copies data.list into its own list, so the grid tag set below still
            // refers to the group's original list.
            txt_wishitem_gallery.setAdapter(new WishImageAdapter(context, data.list));
        } else {
            // clear notifies once; addItems then refills the list and notifies again, but only
            // when the new list is non-empty.
            imageAdapter.clear();
            imageAdapter.addItems(data.list);
        }
        // onItemClick reads this tag back and casts it to ArrayList, so data.list must be an
        // ArrayList.
        txt_wishitem_gallery.setTag(data.list);
        txt_wishitem_gallery.setOnItemClickListener(this);
    }

    /**
     * Inner grid adapter that shows one image per cell in android.R.id.icon. It is built with the
     * items constructor and loads images through ImageLoader.getInstance().
     */
    @SuppressWarnings("unused")
    public final class WishImageAdapter extends AppListAdapter {

        public WishImageAdapter(Context context, List<WishImageInfo> items) {
            super(context, R.layout.griditem_wishmode_grid, items);
        }

        @Override
        protected final void bindViewHolder(ViewHolder viewHolder, Object item) {
            WishImageInfo data = (WishImageInfo) item;
            ImageView img_icon = (ImageView) viewHolder.findView(android.R.id.icon);
            ImageLoader.getInstance().displayImage(data.imageUrl, img_icon);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns early whenever JApplication.isFastClick() is true.
        if (JApplication.isFastClick())
            return;
        // This is the tag set in bindViewHolder; when it is null, no screen is started.
        ArrayList<WishImageInfo> data = (ArrayList<WishImageInfo>) parent.getTag();
        if (data != null) {
            Intent intent = new Intent(context, WishImagePagerActivity.class);
            intent.putExtra("position", position);
            // The list goes as a Serializable extra, together with the clicked cell's position.
            intent.putExtra("list", data);
            intent.putExtra("isOthers", this.others);
            context.startActivity(intent);
        }
    }
}
