/*
 * Fills a payment-method row with the name, hint and description of a PayTypeData item.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.PayTypeData;

public class PayTypeAdapter extends AppListAdapter {

    public PayTypeAdapter(Context context) {
        super(context, R.layout.listitem_pay_type);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Object item) {
        // Every item passed to this adapter must be a PayTypeData, or the cast throws.
        PayTypeData bean = (PayTypeData)item;

        // 支付方式
        holder.findView(R.id.cbx_order_confirm);

        // 支付方式图标
        holder.findView(R.id.img_order_confirm_alipay);

        // 支付方式名称
        TextView name = (TextView)holder.findView(R.id.txt_order_confirm_name);

        // 支付方式描述
        TextView hint = (TextView)holder.findView(R.id.txt_order_confirm_hint);
        // The description has its own text view, separate from the hint.
        TextView desc = (TextView)holder.findView(R.id.txt_order_confirm_desc);

        // 设置数据
        name.setText(bean.paymentName);
        // Hint and description are set on every bind, so a recycled row never keeps another
        // method's text.
        hint.setText(bean.hint);
        desc.setText(bean.desc);
    }
}
