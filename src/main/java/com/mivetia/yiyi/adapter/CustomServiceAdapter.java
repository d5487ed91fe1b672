/*
 * Lists optional design services with one checkbox each and tracks which ones are picked, so an
 * order can be priced. The selection is stored as row positions in selectedIds. getView ties each
 * checkbox to its position through its tag and sets this adapter as its listener. onCheckedChanged
 * updates the set, refreshes the rows, and asks a hosting DesignDetailsActivity to refresh its
 * price. getTotalPrice sums each picked service's price times the shared count.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.home.design.DesignDetailsActivity;
import com.mivetia.yiyi.model.DesignServiceItem;
import com.mivetia.yiyi.utils.CommonUtils;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public class CustomServiceAdapter extends AppListAdapter implements
        CompoundButton.OnCheckedChangeListener {
    /**
     * Holds list positions, not service ids, so each entry refers to whatever item sits at that
     * position.
     */
    private Set<Integer> selectedIds = new HashSet<Integer>();
    /**
     * A single quantity shared by every service. It multiplies each selected price and is shown as
     * "x<count>份", so 3 gives "x3份".
     */
    private int count = 1;

    public CustomServiceAdapter(Context context) {
        super(context, R.layout.listitem_service_custom);
    }

    private boolean isSelected(int id) {
        return selectedIds.contains(id);
    }

    public final void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    @Override
    protected final void bindViewHolder(ViewHolder holder, Object item) {
        final DesignServiceItem data = (DesignServiceItem) item;

        final TextView tvTitle = holder.findView(R.id.txt_service_title);
        final TextView tvPrice = holder.findView(R.id.txt_service_price);
        final TextView tvCount = holder.findView(R.id.txt_service_count);

        tvPrice.setText(CommonUtils.formatPrice(data.price));
        tvTitle.setText(data.title);
        tvCount.setText(String.format("x%d份", count));
    }

    public final Set<Integer> getSelectedIds() {
        // Returns a copy, so callers cannot change the adapter's selection through it.
        return new HashSet<Integer>(selectedIds);
    }

    public final float getTotalPrice() {
        // Example: two picked services priced 10.5 and 20 with count 2 give 21 + 40 = 61.
        BigDecimal price = new BigDecimal("0");
        for (Integer i : selectedIds) {
            // A stored position is used as the index into getItem, so it must still be in range of
            // the current items.
            DesignServiceItem item = (DesignServiceItem) getItem(i);
            BigDecimal itemPrice = new BigDecimal(item.price * count);
            price = price.add(itemPrice);
        }
        return price.floatValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        CheckBox cbx = (CheckBox) view.findViewById(R.id.cbx_service_selected);
        boolean selected = isSelected(position);
        // The tag is set before setChecked. On a recycled view whose listener is still this
        // adapter, any change callback then reads the new position. Because the checked state
        // already matches selectedIds, the guards in onCheckedChanged leave the set unchanged.
        cbx.setTag(position);
        cbx.setChecked(selected);
        cbx.setOnCheckedChangeListener(this);

        TextView tvCount = (TextView) view.findViewById(R.id.txt_service_count);
        // The count label is shown only on selected rows.
        if (selected) {
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int id = (Integer) buttonView.getTag();
        if (isChecked) {
            // The contains checks mean a callback that repeats the current state triggers no extra
            // refresh.
            if (!isSelected(id)) {
                selectedIds.add(id);
                notifyDataSetChanged();
            }
        } else {
            if (isSelected(id)) {
                selectedIds.remove(id);
                notifyDataSetChanged();
            }
        }
        // Only a DesignDetailsActivity host gets a price refresh; any other context just gets the
        // row update.
        if (context instanceof DesignDetailsActivity) {
            ((DesignDetailsActivity) context).refreshPrice();
        }
    }
}
