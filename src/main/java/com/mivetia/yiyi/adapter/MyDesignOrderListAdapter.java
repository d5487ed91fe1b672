/*
 * Binds service orders for a designer's order list and picks which action buttons each row shows
 * from the order status. Rows show the order date, amount and id, plus the first item's image. The
 * detail button opens the detail screen, and the other two buttons call back into the owning
 * fragment through the stored reference.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.mine.designer.MyDesignOrderListFragment;
import com.mivetia.yiyi.enums.OrderStatus;
import com.mivetia.yiyi.model.OrderListData;
import com.mivetia.yiyi.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MyDesignOrderListAdapter extends AppListAdapter {

	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	
	MyDesignOrderListFragment fragment;
	
	/**
	 * 服务订单列表
	 */
	public MyDesignOrderListAdapter(Context context, MyDesignOrderListFragment fragment) {
		super(context, R.layout.listitem_mydesignorder);
		this.fragment = fragment;
	}

	/**
	 * 绑定item数据
	 */
	@Override
	protected void bindViewHolder(ViewHolder holder, Object item) {
		OrderListData data = (OrderListData) item;
		ImageView imgOrderServiceImage = (ImageView) holder.findView(R.id.img_order_service_image);
		TextView txtOrderServiceTime = (TextView) holder.findView(R.id.txt_order_service_time);
		TextView txtOrderServiceStatus = (TextView) holder.findView(R.id.txt_order_service_status);
		TextView txtOrderPrice = (TextView) holder.findView(R.id.txt_order_price);
		TextView txtOrderNumber = (TextView) holder.findView(R.id.txt_order_number);
		Button btnOrderServiceSure = (Button) holder.findView(R.id.btn_order_service_sure);
		Button btnOrderServiceDetail = (Button) holder.findView(R.id.btn_order_service_detail);
		Button btnOrderServiceAccept = (Button) holder.findView(R.id.btn_order_service_accept);

		// orderDate must be a string of epoch milliseconds; a non-numeric value makes
		// Long.parseLong throw NumberFormatException.
		txtOrderServiceTime.setText(dateFormat.format(new Date(Long.parseLong(data.orderDate))));
		
		txtOrderPrice.setText(CommonUtils.formatPrice(data.orderAmount));
		// The raw status code is shown first and then replaced in every branch of the switch
		// below.
		txtOrderServiceStatus.setText(data.orderStatus);
		// orderItems must not be null; with no items, the image view keeps whatever it showed
		// before.
		if (data.orderItems.size() != 0) {
			ImageLoader.getInstance().displayImage(data.orderItems.get(0).imageUrl, imgOrderServiceImage);
		}
		txtOrderNumber.setText("订单号:" + data.orderId);

		OrderStatus status = OrderStatus.fromCode(data.orderStatus);
		// CONFIRMED shows the detail and ship buttons, UNPAID shows the detail and accept buttons,
		// and every other status hides all three and shows the status description.
		switch (status) {
		case CONFIRMED:
			txtOrderServiceStatus.setText("待发货");
			btnOrderServiceDetail.setVisibility(View.VISIBLE);
			btnOrderServiceAccept.setVisibility(View.GONE);
			btnOrderServiceSure.setVisibility(View.VISIBLE);
			break;
		case UNPAID:
			txtOrderServiceStatus.setText("待确认");
			btnOrderServiceDetail.setVisibility(View.VISIBLE);
			btnOrderServiceAccept.setVisibility(View.VISIBLE);
			btnOrderServiceSure.setVisibility(View.GONE);
			break;
		default:
			txtOrderServiceStatus.setText(status.getDescription());
			btnOrderServiceDetail.setVisibility(View.GONE);
			btnOrderServiceAccept.setVisibility(View.GONE);
			btnOrderServiceSure.setVisibility(View.GONE);
			break;
		}
		
		// Listeners are set on all three buttons; hidden ones are GONE and so cannot be clicked.
		btnOrderServiceDetail.setOnClickListener(new DesignOrderDetailClickListener(this, data));
		btnOrderServiceSure.setOnClickListener(new OrderSureClickListener(this, data));
		btnOrderServiceAccept.setOnClickListener(new OrderAcceptClickListener(this, data));
	}

}
