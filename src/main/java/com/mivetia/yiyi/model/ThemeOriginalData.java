/*
 * Holds one product entry and binds it into the same shared list row that ThemeInfoData uses, but
 * shows the product section instead of the case section. setData loads the product picture, fills
 * in the title, description and price, and sends taps on the same-style link to the adapter's
 * callback with productId. The user, topic and avatar fields are kept only through the accessors;
 * setData does not read them.
 */
package com.mivetia.yiyi.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.ThemeAdapter;
import com.mivetia.yiyi.adapter.ViewHolder;

import java.io.Serializable;

/**
 * 作品类
 * 
 */
public class ThemeOriginalData extends AbsThemeBaseInfo implements Serializable {
	private String userId;// 用户id
	private String nickname;// 用户昵称
	private String avatarUrl;// 用户头像
	private String topicId;// 话题id
	private String productId;// 产品id
	private String productName;// 产品名称
	private String productDesc;// 产品描述
	private String priceDesc;// 产品价格
	private String imageUrl;// 产品图片

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPriceDesc() {
		return priceDesc;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getTopicId() {
		return topicId;
	}

	public String getUserId() {
		return userId;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	@Override
	public void setData(final ThemeAdapter adapter, ViewHolder helper,
			Context context) {

		// The reverse of ThemeInfoData.setData: the product section is shown and the case section
		// and header are hidden, so the row switches over from whichever section it showed before.
		helper.setVisible(R.id.layout_item1, false);
		helper.setVisible(R.id.layout_item2, true);
		helper.setVisible(R.id.section, false);
		ImageView iv_good_picture = (ImageView) helper
				.findView(R.id.iv_good_picture); // 商品图片
		TextView tv_good_title = (TextView) helper.findView(R.id.tv_good_title); // 商品名称
		TextView tv_good_desc = (TextView) helper.findView(R.id.tv_good_desc); // 商品描述
		TextView tv_good_price = (TextView) helper.findView(R.id.tv_good_price); // 商品价格
		TextView tv_good_design = (TextView) helper.findView(R.id.tv_good_design); // 同款定制
		// Loaded without the adapter's display options, unlike the designer avatar in
		// ThemeInfoData.
		JApplication.getInstance().imageLoader.displayImage(getImageUrl(), iv_good_picture);
		tv_good_title.setText(getProductName());
		tv_good_desc.setText(getProductDesc());
		tv_good_price.setText(getPriceDesc());
		tv_good_design.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Passes productId to the adapter's callback instead of starting an activity, so
				// what the tap does is decided outside this class.
				adapter.getCallback().onOwnerIdReceived(getProductId());
			}
		});

	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPriceDesc(String priceDesc) {
		this.priceDesc = priceDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
