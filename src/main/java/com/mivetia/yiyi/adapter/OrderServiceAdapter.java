/*
 * Fills each row of the service order list and wires its buttons. bindViewHolder sets the texts
 * and the first item's image, then chooses which action buttons and status text to show from the
 * order status, payment status, comment flag and complaint flag. Each button gets a new listener
 * bound to this row's order. The cancel, complain, confirm-receipt and evaluate listeners call
 * back into the ServiceListFragment held here, while the others open screens directly.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.mine.designorder.ServiceListFragment;
import com.mivetia.yiyi.enums.OrderStatus;
import com.mivetia.yiyi.model.OrderListData;
import com.mivetia.yiyi.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 订单列表适配器
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class OrderServiceAdapter extends AppListAdapter {

    // Set by the constructor and read by the row listeners in this package to run order actions.
    ServiceListFragment fragment;

    public OrderServiceAdapter(Context context, ServiceListFragment fragment) {
        super(context, R.layout.listitem_order_service);
        this.fragment = fragment;
    }

    @Override
    protected final void bindViewHolder(ViewHolder viewHolder, Object item) {
        ViewHolder vh = viewHolder;
        // Items must be OrderListData; anything else fails this cast.
        OrderListData data = (OrderListData) item;
        // 设计站店名称
        TextView txt_sitename = (TextView) vh.findView(R.id.txt_order_sitename);
        // 订单日期
        TextView txt_order_service_date = (TextView) vh.findView(R.id.txt_order_service_date);
        // 订单价格
        TextView txt_order_price = (TextView) vh.findView(R.id.txt_order_price);
        // 订单状态
        TextView txt_status = (TextView) vh.findView(R.id.txt_order_status);
        // 订单号
        TextView txt_order_number = (TextView) vh.findView(R.id.txt_order_number);
        // 图片
        ImageView img_order_service_image = (ImageView) vh.findView(R.id.img_order_service_image);

        // 取消按钮
        Button btn_cancel = (Button) vh.findView(R.id.btn_order_service_cancel);
        // 查看详情
        Button btn_detail = (Button) vh.findView(R.id.btn_order_service_detail);
        // 确定付款
        Button btn_pay = (Button) vh.findView(R.id.btn_order_service_pay);
        // 投诉
        Button btn_complaint = (Button) vh.findView(R.id.btn_order_service_complain);
        // 确认收货
        Button btn_order_service_confirm = (Button) vh.findView(R.id.btn_order_service_confirm);
        // 评价
        Button btn_order_service_evaluation = (Button) vh.findView(R.id.btn_order_service_evaluation);

        txt_sitename.setText(data.designerSiteName);
        // orderDate must be a decimal string of epoch milliseconds; a null or non-numeric value
        // makes Long.parseLong throw.
        txt_order_service_date.setText(dateFormat.format(new Date(Long.parseLong(data.orderDate))));
        txt_order_price.setText(CommonUtils.formatPrice(data.orderAmount));
        // Only the first order item's image is shown, so orderItems must not be empty or get(0)
        // throws.
        ImageLoader.getInstance().displayImage(data.orderItems.get(0).imageUrl,img_order_service_image);
        txt_order_number.setText("订单号:" + data.orderId);

        // 支付状态为1时可以支付
        if (TextUtils.equals(data.paymentStatus, "1"))
            btn_pay.setVisibility(View.VISIBLE);
        else
            btn_pay.setVisibility(View.GONE);
        // The pay button setting just made is overridden below: UNPAID repeats the same check, and
        // the other listed statuses hide the button.
        OrderStatus status = OrderStatus.fromCode(data.orderStatus);
        txt_status.setText(status.getDescription());
        // Each case sets every button it handles because rows are recycled, and a view reused from
        // a row in another state must be reset. Example: an UNPAID order with paymentStatus "1"
        // shows detail, cancel and pay and hides the status text; a DELIVERED order not yet
        // commented shows confirm-receipt and evaluate and hides detail, cancel and pay.
        switch (status) {
            case UNPAID: // 未付款
                btn_detail.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.VISIBLE);
                txt_status.setVisibility(View.GONE);
                btn_order_service_confirm.setVisibility(View.GONE);
                btn_order_service_evaluation.setVisibility(View.GONE);
                if (TextUtils.equals(data.paymentStatus, "1"))
                    btn_pay.setVisibility(View.VISIBLE);
                else
                    btn_pay.setVisibility(View.GONE);
                break;
            case CONFIRMED: // 已确认
                btn_detail.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.VISIBLE);
                txt_status.setVisibility(View.VISIBLE);
                btn_order_service_confirm.setVisibility(View.GONE);
                btn_order_service_evaluation.setVisibility(View.GONE);
                btn_pay.setVisibility(View.GONE);
                break;
            case CANCELLED: // 已取消
                btn_detail.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.GONE);
                txt_status.setVisibility(View.VISIBLE);
                btn_order_service_confirm.setVisibility(View.GONE);
                btn_order_service_evaluation.setVisibility(View.GONE);
                btn_pay.setVisibility(View.GONE);
                break;
            // These four statuses share one layout: no cancel or pay, status text shown, and
            // evaluate shown only while ordercommented is false. DELIVERED alone then swaps the
            // detail button for confirm-receipt.
            case DELIVERED:
            case COMPLETED:
            case REFUSED:
            case COMPLAINING:
                btn_cancel.setVisibility(View.GONE);
                txt_status.setVisibility(View.VISIBLE);
                btn_pay.setVisibility(View.GONE);

                // 确认评价按钮状态
                if (!data.ordercommented) { // 未评价
                    btn_order_service_evaluation.setVisibility(View.VISIBLE);
                } else { // 已评价
                    btn_order_service_evaluation.setVisibility(View.GONE);
                }

                if (status == OrderStatus.DELIVERED) { // 如果是已发货的状态显示确认收货 否则显示查看详情
                    btn_order_service_confirm.setVisibility(View.VISIBLE);
                    btn_detail.setVisibility(View.GONE);
                } else {
                    btn_order_service_confirm.setVisibility(View.GONE);
                    btn_detail.setVisibility(View.VISIBLE);
                }

                break;
        }

        // Complaint visibility is set after the switch and does not depend on the status.
        if (data.complaintable)
            btn_complaint.setVisibility(View.VISIBLE);
        else
            btn_complaint.setVisibility(View.GONE);

        // New listeners are attached on every bind so that a recycled row acts on the order it now
        // shows, not the one it last displayed.
        btn_cancel.setOnClickListener(new CancelOrderClickListener(this, data));
        txt_sitename.setOnClickListener(new DesignerClickListener(this, data));
        btn_detail.setOnClickListener(new OrderDetailClickListener(this, data));
        btn_pay.setOnClickListener(new OrderConfirmClickListener(this, data));
        btn_order_service_evaluation.setOnClickListener(new ServiceEvaluateClickListener(this, data));
        btn_order_service_confirm.setOnClickListener(new ServiceConfirmClickListener(this, data));
        btn_complaint.setOnClickListener(new ServiceComplainClickListener(this, data));
    }

    // One formatter is shared by all instances and uses the default locale and time zone: a
    // four-digit year, then two-digit month and day, then 24-hour hour and minute.
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

}
