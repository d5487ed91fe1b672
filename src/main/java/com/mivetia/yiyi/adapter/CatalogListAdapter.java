/*
 * Lists catalogs with their product counts and marks one selected row with an image. The selection
 * is kept as a position index, not as an item, so it points at whatever sits at that index.
 * setSelectedPosition stores it and refreshes the list, and getView shows the marker only on that
 * row.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.RecommendListData;

public class CatalogListAdapter extends AppListAdapter {

    /**
     * Starts at 0, so the first row is marked before any selection is made.
     */
    private int selectedPosition = 0;

    public CatalogListAdapter(Context context) {
        super(context, R.layout.listitem_catelog);
    }

    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected final void bindViewHolder(ViewHolder holder, Object item) {
        final RecommendListData data = (RecommendListData) item;

        final TextView tvName = holder.findView(R.id.txt_catalog_name);
        final TextView tvNumber = holder.findView(R.id.txt_catalog_number);

        tvName.setText(data.catalogName);
        // Example: a numProduct of 12 is shown as "(12)".
        tvNumber.setText(String.format("(%d)", data.numProduct));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        ImageView selected = (ImageView)view.findViewById(R.id.img_catalog_selected);
        // Rows are reused, so both branches set the visibility; this clears a marker left on a
        // recycled view.
        if (position == selectedPosition) {
            selected.setVisibility(View.VISIBLE);
        } else {
            selected.setVisibility(View.GONE);
        }

        return view;
    }

}
