/*
 * Backs a RecyclerView grid of picked images that ends in an "add" tile. getItemCount reports one
 * more than the image list, and getImage returns null for that extra slot, which onBindViewHolder
 * draws as the add icon. Every tile is sized square to imageSize and carries its position as its
 * tag. onClick then forwards that position to an AdapterView-style listener. getImageUrls joins
 * the image URLs into one string.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.StationImageData;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class DesignServiceImageGridAdapter extends
        RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Created empty in the constructor and only ever added to or changed, so it is not null.
     */
    private List<StationImageData> images;
    private LayoutInflater inflater;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * The side length of each tile in pixels; it stays 0 until setImageSize is called.
     */
    private int imageSize;

    public DesignServiceImageGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        images = new ArrayList<StationImageData>();
    }

    public final String getImageUrls() {
        // 返回以逗号连接的图片地址
        StringBuffer sb = new StringBuffer();
        // Each URL is followed by a comma, and the final comma is then removed. Example: URLs a
        // and b give "a,b", and an empty list gives an empty string.
        for (StationImageData data : images) {
            sb.append(data.imageUrl).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * An index outside the list throws; the exception is caught and printed, and the list and view
     * stay unchanged.
     */
    public final void removeImage(int index) {
        try {
            images.remove(index);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void replaceImage(int index, StationImageData imageData) {
        try {
            // As with removal, a bad index is caught and printed, with no refresh.
            images.set(index, imageData);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        itemClickListener = l;
    }

    public final void addImage(StationImageData data) {
        // Null input is ignored and no refresh is made.
        if (data != null) {
            images.add(data);
            notifyDataSetChanged();
        }
    }

    public final void addImages(List<StationImageData> data) {
        if (data != null) {
            images.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        // The extra slot is the add tile, so an empty list still shows one tile.
        return images.size() + 1;
    }

    public final StationImageData getImage(int index) {
        // An index at or past the list size, including the add tile's position, gives null.
        if (index < images.size()) {
            return images.get(index);
        }
        return null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 此处功能实现类似于ListView，view的复用功能
        ImageViewHolder ivh = new ImageViewHolder(inflater.inflate(
                R.layout.griditem_designservice, parent, false));
        return ivh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder ivh = (ImageViewHolder) viewHolder;
        // A null image is the trailing add tile: a centred icon on a light grey background, with
        // the edit badge hidden.
        if (getImage(position) == null) {
            ivh.image.setImageResource(R.drawable.addto);
            ivh.image.setBackgroundColor(0xffededf1);
            ivh.image.setScaleType(ImageView.ScaleType.CENTER);
            ivh.editIcon.setVisibility(View.GONE);
        } else {
            // Real images are cropped to fill the tile, and the background colour is cleared
            // because a reused holder may still carry the add tile's grey.
            ivh.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivh.image.setBackgroundColor(Color.TRANSPARENT);
            ImageLoader.getInstance()
                    .displayImage(getImage(position).imageUrl, ivh.image);
            ivh.editIcon.setVisibility(View.VISIBLE);
            // The badge shows the view-text icon when the image has a description, and the edit
            // icon otherwise.
            if (!TextUtils.isEmpty(getImage(position).description)) {
                ivh.editIcon.setImageResource(R.drawable.viewtext);
            } else {
                ivh.editIcon.setImageResource(R.drawable.editpicture);
            }
        }

        ViewGroup.LayoutParams params = ivh.itemView.getLayoutParams();
        // The layout params are rewritten only when the height differs from imageSize, and the
        // width is set to match so the tile is square.
        if (params.height != imageSize) {
            params.width = params.height = imageSize;
            ivh.itemView.setLayoutParams(params);
        }

        // The position is stored on the tile so that the single shared click handler can tell
        // which tile was tapped.
        ivh.itemView.setTag(position);
        ivh.itemView.setOnClickListener(this);
        return;
    }

    @Override
    public final void onClick(View v) {
        try {
            final int position = (Integer) v.getTag();
            if (itemClickListener != null) {
                // Passes null as the AdapterView and uses the position as both the position and
                // the id.
                itemClickListener.onItemClick(null, v, position, position);
            }
        } catch (Exception e) {
            // A view without an Integer tag is caught here and ignored.
            e.printStackTrace();
        }
    }

    public final void setImageSize(int imageSize) {
        this.imageSize = imageSize;
        notifyDataSetChanged();
    }

    /**
     * Holds the image view and the edit badge, looked up once for each inflated tile.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView editIcon;

        public ImageViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.image);
            editIcon = (ImageView) v.findViewById(R.id.img_edit);
        }
    }
}
