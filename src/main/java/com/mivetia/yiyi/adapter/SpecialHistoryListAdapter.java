/*
 * Shows past special topics as rows. Each row has a cover image, the topic title and the last
 * update date formatted by DateUtils.formatDate.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.ListEntity;
import com.mivetia.yiyi.utils.DateUtils;

public class SpecialHistoryListAdapter extends AppListAdapter {

	public SpecialHistoryListAdapter(Context context) {
		super(context, R.layout.listitem_special_history);
	}

	@Override
	protected final void bindViewHolder(ViewHolder holder,Object data){
		ListEntity searchData = (ListEntity) data;
		ImageView imageView = (ImageView) holder.findView(R.id.iv_special_icon);
		TextView titleView  = (TextView) holder.findView(R.id.tv_title);
		TextView timeView  = (TextView) holder.findView(R.id.tv_special_time);
		// The cover loads through the application's shared imageLoader without custom display
		// options, unlike the store adapters.
		JApplication.getInstance().imageLoader.displayImage(searchData.getFaceImageUrl(),imageView);
		titleView.setText(searchData.getTopicTitle());
		timeView.setText(DateUtils.formatDate(searchData.getUpdatedOn()));
	}



}
