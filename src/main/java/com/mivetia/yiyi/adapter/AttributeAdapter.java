/*
 * Lists product attributes one per row, each shown as its name and value joined by a colon and a
 * space.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.AttributesData;

public class AttributeAdapter extends AppListAdapter {

	public AttributeAdapter(Context context) {
		super(context, R.layout.listitem_originality_attributes);
	}

	@Override
	protected final void bindViewHolder(ViewHolder holder, Object item) {
		AttributesData data = (AttributesData) item;
		// UI控件
		final TextView tvAttributeName = holder.findView(R.id.tvAttributeName);
		// 数据赋值
		tvAttributeName.setText(data.propertyName+": "+data.propertyValue);

	}

}
