/*
 * List adapter for a topic detail page. Each item is either a section title or content that draws
 * itself. Titles show only the section view. Other items receive this adapter through setData, so
 * they can read its tag, its avatar image options and its owner-id callback.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.AbsThemeBaseInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 专题详情列表：分组标题、案例（layout_item1）和商品（layout_item2）
 */
public class ThemeAdapter extends AppListAdapter {
    /**
     * 商品“同款定制”的回调，参数为商品id
     */
    public interface OnOwnerIdListener {
        void onOwnerIdReceived(String id);
    }

    /** "theme"：专题详情，"otherDesign"：设计师的其它案例 */
    private final String tag;
    /**
     * Shared image options: headphoto is shown while loading, for an empty URI and on failure;
     * images are drawn rounded with radius 100 and cached in memory and on disk.
     */
    private final DisplayImageOptions displayOptions;
    /**
     * Null until setOnOwnerIdListener is called, and getCallback returns null in that case.
     */
    private OnOwnerIdListener onOwnerIdListener;

    public ThemeAdapter(Context context, String tag) {
        super(context, R.layout.listitem_theme);
        this.tag = tag;
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.headphoto)
                .showImageForEmptyUri(R.drawable.headphoto).showImageOnFail(R.drawable.headphoto)
                .displayer(new RoundedBitmapDisplayer(100)).cacheInMemory(true).cacheOnDisk(true).build();
    }

    public String getTag() {
        return tag;
    }

    public DisplayImageOptions getDisplayOptions() {
        return displayOptions;
    }

    public void setOnOwnerIdListener(OnOwnerIdListener listener) {
        this.onOwnerIdListener = listener;
    }

    public OnOwnerIdListener getCallback() {
        return onOwnerIdListener;
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Object data) {
        AbsThemeBaseInfo item = (AbsThemeBaseInfo) data;
        // A non-null title marks a section header. Both content layouts are hidden so that a
        // recycled content row shows only the header.
        if (item.title != null) {
            holder.setVisible(R.id.section, true);
            holder.setVisible(R.id.layout_item1, false);
            holder.setVisible(R.id.layout_item2, false);
            holder.setText(R.id.section, item.title);
        } else {
            // This branch does not reset any visibility. Because the row may be recycled from a
            // header, the item itself must set which of section, layout_item1 and layout_item2 are
            // visible.
            item.setData(this, holder, context);
        }
    }
}
