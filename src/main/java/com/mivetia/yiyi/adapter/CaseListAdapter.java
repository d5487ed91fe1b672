/*
 * Shows case images as list rows. Each row gets the image URL passed through ImageUrlBuilder.build
 * and loaded into the row image, with the case description shown beside it.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.image.ImageUrlBuilder;
import com.mivetia.yiyi.model.CaseImgDetailInfo;

public class CaseListAdapter extends AppListAdapter {

	public CaseListAdapter(Context context) {
		super(context, R.layout.listitem_case_mode_list);
	}

	@Override
	protected final void bindViewHolder(ViewHolder holder,Object data){
		// The cast assumes every item handed to this adapter is a CaseImgDetailInfo; any other
		// type throws ClassCastException.
		CaseImgDetailInfo info = (CaseImgDetailInfo) data;
		ImageView imageView = (ImageView) holder.findView(R.id.case_detail_image);
		TextView descView = (TextView) holder.findView(R.id.case_detail_desc);
		JApplication.getInstance().imageLoader.displayImage(ImageUrlBuilder.build(info.getCaseImgUrl()), imageView);
		descView.setText(info.getCaseImgDesc());
	}

}
