/*
 * Renders catalog rows: a title plus a clickable label strip built from the catalog's children.
 * Each bind collects the child names in list order, so label i matches child i. The same child
 * list is then handed to FindChildClickListener to resolve clicks.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.ChildrenEntity;
import com.mivetia.yiyi.model.FindlistData;
import com.mivetia.yiyi.view.LabelViewLayout;

import java.util.ArrayList;
import java.util.List;

public class FindAdapter extends AppListAdapter {
	Context context;
	public FindAdapter(Context context){
		super(context,R.layout.listitem_find_list,null);
		this.context = context;
	}
	@Override
	protected final void bindViewHolder(ViewHolder holder,Object data){
		FindlistData findData = (FindlistData) data;
		TextView titleView  = (TextView) holder.findView(R.id.tv_title);
		LabelViewLayout labelViewLayout = (LabelViewLayout) holder.findView(R.id.lv_labelslayout);
		titleView.setText(findData.getCatalogName());
		List<ChildrenEntity> mChildData = findData.getChildren();
		List<String> lableName = new ArrayList<>();
		// Labels are rebuilt from scratch on every bind, so a reused row shows only this catalog's
		// children.
		for(ChildrenEntity entity:mChildData){
			lableName.add(entity.getCatalogName());
		}
		labelViewLayout.setLabels(lableName);
		// label click handler
		labelViewLayout.setOnLabelClickListener(new FindChildClickListener(this, mChildData));
		}
}
