/*
 * Shows each shipping address as a list row and wires its actions. bindViewHolder fills in the
 * consignee, phone and full address, and picks the default marker from defaultAddress. It then
 * attaches listener objects that receive this adapter and the row's data, so the edit, set-default
 * and select taps can call back into it. setDefaultAddress posts that address's fields back to the
 * server with defaultAddress set to "1", and hands the reply to AddrModifyCallback.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.api.ApiClient;
import com.mivetia.yiyi.model.AddrListData;

/**
 * 地址列表相关的显示与处理
 * 
 */
public class AddrListAdapter extends AppListAdapter {


	public AddrListAdapter(Context context) {
		super(context, R.layout.listitem_addr_list);
	}

	@Override
	protected final void bindViewHolder(ViewHolder holder, Object item) {
		// The item must be an AddrListData; any other type throws ClassCastException.
		AddrListData data = (AddrListData) item;

		// UI控件
		final TextView tvAddrName = holder.findView(R.id.tvAddrName);
		final TextView tvAddrDetails = holder.findView(R.id.tvAddrDetails);
		final ImageView ivIsDefualt = holder.findView(R.id.ivIsDefualt);
		final TextView tvUpdateAddr = holder.findView(R.id.tvUpdateAddr);
		final TextView tvIsDefualt = holder.findView(R.id.tvIsDefualt);
		// 数据设置
		tvAddrName.setText("收货人: " + data.consignee + " " + data.mobilePhone);
		tvAddrDetails.setText(data.districtFullName + " " + data.address);
		
		// Only the exact string "1" marks the default address. Since equals is called on the
		// literal, a null or any other value shows the unselected image without throwing.
		if (!"1".equals(data.defaultAddress)) { // 非默认地址
			ivIsDefualt.setBackgroundResource(R.drawable.unselecteddefault);
		} else { // 默认地址
			ivIsDefualt.setBackgroundResource(R.drawable.selecteddefault);
		}
		
		// 修改事件
		tvUpdateAddr.setOnClickListener(new AddrUpdateClickListener(
				AddrListAdapter.this, data));
		// 设置默认事件
		ivIsDefualt.setOnClickListener(new AddrDefaultClickListener(
				AddrListAdapter.this, data));
		// The text label beside the marker gets a select listener, not the set-default listener
		// used on the image.
		tvIsDefualt.setOnClickListener(new AddrSelectClickListener(
				AddrListAdapter.this, data));
	}
	
	/**
	 * 将选中的地址修改为默认地址
	 * @param data
	 */
	public final void setDefaultAddress(AddrListData data) {
		// Every field of the address is resent with the update, so the server receives the full
		// record and not just the default flag.
		RequestParams params = new RequestParams();
		params.put("addressId", data.addressId);
		params.put("consignee", data.consignee);
		params.put("mobilePhone", data.mobilePhone);
		params.put("districtCode", data.districtCode);
		params.put("address", data.address);
		// postCode is sent as an empty value whatever the address holds.
		params.put("postCode", "");
		params.put("defaultAddress", "1");
		ApiClient.post(context, "user/updateAddressInfo", params,
				new AddrModifyCallback(this));
	}

}
