/*
 * Lists ordered products with image, name, formatted price and quantity. Each row also nests a
 * second list holding the product's option strings. A fresh AddMessageAdapter is created on every
 * bind, attached to the row's inner ListView and then filled.
 */
package com.mivetia.yiyi.adapter;

import com.mivetia.yiyi.JApplication;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.ProductList;
import com.mivetia.yiyi.utils.CommonUtils;

public class ProductOrderListAdapter extends AppListAdapter {

	/**
	 * These view fields are overwritten on every bind and hold only the row currently being bound;
	 * nothing reads them between binds.
	 */
	private ImageView imageView;
	private Context context;
	public ProductOrderListAdapter(Context context) {
		super(context, R.layout.listitem_product_order_detial);
		this.context = context;
	}

	private TextView titleView;
	private TextView priceView;
	private ListView optionList;
	private TextView quantityView;
	@Override
	protected final void bindViewHolder(ViewHolder holder,Object data){
		ProductList item = (ProductList) data;
		
		imageView = (ImageView) holder.findView(R.id.ivCartImg);
		titleView = (TextView) holder.findView(R.id.tvCartTitle);
		priceView = (TextView) holder.findView(R.id.tvCartPrice);
		quantityView = (TextView) holder.findView(R.id.tv_product_num);
		optionList = (ListView) holder.findView(R.id.layout_add_item);
		
		JApplication.getInstance().imageLoader.displayImage(item.getImageUrl(), imageView);
		titleView.setText(item.getProductItemName());
		String price=CommonUtils.formatPrice(item.getPrice());
		priceView.setText(price);
		quantityView.setText(""+item.getQuantity());
		// The inner adapter needs the stored context because it is built here, not in the
		// constructor.
		AddMessageAdapter adapter = new AddMessageAdapter(context);
		optionList.setAdapter(adapter);
		adapter.setItems(item.getPropOptionList());
		
		}
	
	final class AddMessageAdapter extends AppListAdapter{

		public AddMessageAdapter(Context context) {
			super(context, R.layout.listitem_add_message);
		}

		@Override
		protected final void bindViewHolder(ViewHolder holder, Object data) {
			// Each option item is expected to be a plain String.
			String item = (String) data;
			TextView tvTitle=(TextView)holder.findView(R.id.tv_title);
			tvTitle.setText(item);
		}
		
	}
}
