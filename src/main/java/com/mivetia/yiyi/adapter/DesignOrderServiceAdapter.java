/*
 * Shows an order's service lines followed by one extra summary row with the total price and the
 * working days. getCount adds one slot beyond the base items. getItemViewType and getViewTypeCount
 * mark that last slot as its own type, and getView inflates the summary layout for it while other
 * positions go through the base adapter. setOrder keeps the order for the summary and adds its
 * service list as the items.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.DesignServiceItem;
import com.mivetia.yiyi.model.ProductOrderInfo;
import com.mivetia.yiyi.utils.CommonUtils;

/**
 * 设计定制的服务列表
 *
 */
public class DesignOrderServiceAdapter extends AppListAdapter {

    /**
     * Read only by the summary row; while it is null, the summary keeps the layout's default text.
     */
    private ProductOrderInfo order;

    public DesignOrderServiceAdapter(Context context) {
        super(context, R.layout.listitem_serviceorder_item);
    }

    @Override
    protected final void bindViewHolder(ViewHolder holder, Object item) {
        DesignServiceItem service = (DesignServiceItem) item;
        final TextView tvName = (TextView) holder.findView(R.id.txt_serviceorder_name);
        final TextView tvPrice = (TextView) holder.findView(R.id.txt_serviceorder_price);
        tvName.setText(service.productItemName);
        // Example: a quantity of 2 gives "X2  " followed by the formatted price. Zero or less
        // shows the price alone.
        if (service.quantity > 0) {
            tvPrice.setText("X" + service.quantity + "  " + CommonUtils.formatPrice(service.price));
        } else {
            tvPrice.setText(CommonUtils.formatPrice(service.price));
        }
    }

    public final void setOrder(ProductOrderInfo order) {
        // The order is stored before its services are added, so the summary row can read it.
        this.order = order;
        addItems(this.order.serviceList);
    }

    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three services getCount is 4, so position 3 is type 1 (the summary) and
        // positions 0 to 2 are type 0.
        return position == (getCount() - 1) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // The summary is inflated from its own layout on each call rather than reusing
        // convertView.
        if (position == (getCount() - 1)) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.listitem_serviceorder_total, parent, false);
            TextView tvPrice = (TextView) view.findViewById(R.id.txt_order_price);
            TextView tvDays = (TextView) view.findViewById(R.id.txt_order_days);
            if (order != null) {
                tvPrice.setText(CommonUtils.formatPrice(order.amountInfo.totalAmount));
                // Example: days of 5 gives "共5个工作日".
                tvDays.setText(String.format("共%s个工作日", order.amountInfo.days));
            }
        } else {
            view = super.getView(position, convertView, parent);
        }
        return view;
    }

}
