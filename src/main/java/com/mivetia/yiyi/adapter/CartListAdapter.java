/*
 * Binds shopping-cart rows and sends quantity changes for them to the server. bindViewHolder fills
 * each row from a CartProData and wires three click listeners that all call back into updateCart.
 * updateCart builds the request and hands the outcome to CartUpdateCallback. The bound quantity is
 * never changed here, so the shown count only changes when the list is rebound with new data.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.api.ApiClient;
import com.mivetia.yiyi.model.CartProData;
import com.mivetia.yiyi.utils.CommonUtils;

public final class CartListAdapter extends AppListAdapter {

	/**
	 * When true, the quantity text and all three edit controls are hidden, so the list is
	 * display-only; it is fixed at construction.
	 */
	boolean readOnly;

	public CartListAdapter(Context context, boolean readOnly) {
		super(context, R.layout.listitem_cart_list);
		this.readOnly = readOnly;
	}

	@Override
	protected void bindViewHolder(ViewHolder holder, Object item) {
		final CartProData data = (CartProData) item;
		ImageView ivCartImg = (ImageView) holder.findView(R.id.ivCartImg);
		TextView tvCartTitle = (TextView) holder.findView(R.id.tvCartTitle);
		TextView tvCartPrice = (TextView) holder.findView(R.id.tvCartPrice);
		TextView tvCartNum = (TextView) holder.findView(R.id.tvCartNum);
		ImageView ivCartReduction = (ImageView) holder.findView(R.id.ivCartReduction);
		ImageView ivCartAdd = (ImageView) holder.findView(R.id.ivCartAdd);
		ImageView ivCartDel = (ImageView) holder.findView(R.id.ivCartDel);

		JApplication.getInstance().imageLoader.displayImage(data.imageUrl, ivCartImg);

		tvCartTitle.setText(data.productName);
		tvCartPrice.setText(CommonUtils.formatPrice(data.price));
		tvCartNum.setText(data.quantity + "");

		if (readOnly) {
			ivCartReduction.setVisibility(View.GONE);
			ivCartAdd.setVisibility(View.GONE);
			ivCartDel.setVisibility(View.GONE);
			tvCartNum.setVisibility(View.GONE);
		} else {
			ivCartReduction.setVisibility(View.VISIBLE);
			ivCartAdd.setVisibility(View.VISIBLE);
			ivCartDel.setVisibility(View.VISIBLE);
			tvCartNum.setVisibility(View.VISIBLE);
		}

		// Listeners are set even in read-only mode, but they cannot fire there because their views
		// are GONE.
		ivCartReduction.setOnClickListener(new CartReduceClickListener(this, data));
		ivCartAdd.setOnClickListener(new CartAddClickListener(this, data));
		ivCartDel.setOnClickListener(new CartDeleteClickListener(this, data));
	}

	// operation: 1 减一, 2 加一, 3 删除
	public void updateCart(CartProData data, int operation) {
		RequestParams params = new RequestParams();
		params.put("productItemId", data.productItemId);
		params.put("cartItemId", data.cartItemId);
		// Quantities are computed from the bound value. With quantity 3, operation 1 sends 2 and
		// operation 2 sends 4. Operation 1 on quantity 1 sends 0, and any other code adds no
		// quantity parameter.
		switch (operation) {
		case 1:
			params.put("quantity", data.quantity - 1);
			break;
		case 2:
			params.put("quantity", data.quantity + 1);
			break;
		case 3:
			params.put("quantity", "0");
			break;
		}
		ApiClient.post(context, "ShoppingCart/update", params, new CartUpdateCallback(this));
	}

}
