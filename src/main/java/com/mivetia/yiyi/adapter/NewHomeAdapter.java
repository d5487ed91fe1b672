/*
 * Fills home-screen theme rows with an image, a tag and a title. It also shows up to two
 * description lines split out of the topic description by CommonUtils.splitDescription.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.MainThemeListData;
import com.mivetia.yiyi.utils.CommonUtils;

import java.util.List;

public class NewHomeAdapter extends AppListAdapter {

	public NewHomeAdapter(Context context) {
		super(context, R.layout.listitem_new_home);
	}

	@Override
	protected final void bindViewHolder(ViewHolder holder,Object data){
		MainThemeListData mData = (MainThemeListData) data;
		ImageView imageView = (ImageView) holder.findView(R.id.iv_theme_image);
		TextView titleView  = (TextView) holder.findView(R.id.tv_theme_tag);
		TextView topicTitlleView  = (TextView) holder.findView(R.id.tv_theme_title);
		TextView numberView  = (TextView) holder.findView(R.id.tv_designer_num);
		TextView modelView  = (TextView) holder.findView(R.id.tv_model_num);
		// Both counters start hidden on every bind, so their visibility depends only on the
		// current item.
		numberView.setVisibility(View.GONE);
        modelView.setVisibility(View.GONE);
		JApplication.getInstance().imageLoader.displayImage(mData.getImageUrl(),imageView);
		titleView.setText(mData.getTopicName());
		topicTitlleView.setText(mData.getTopicTitle());
    	List<String> descriptions = CommonUtils.splitDescription(mData.getTopicDesc());
    	// Example: the parts "a" and "b" show a in the number view and b in the model view. A
    	// single part shows only the number view, and no parts leave both hidden. Parts beyond the
    	// second are ignored.
    	if(descriptions == null||descriptions.size()==0)return;
    	if(descriptions.size()>1){
    		modelView.setVisibility(View.VISIBLE);
    		modelView.setText(descriptions.get(1));
    	}
    	numberView.setVisibility(View.VISIBLE);
    	numberView.setText(descriptions.get(0));
	}

}
