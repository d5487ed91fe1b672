/*
 * Model for the designer authentication screen that binds itself to a layout. setViews finds the
 * avatar and four text views and the tappable rows, registers itself as their click listener and
 * builds the avatar image options. refresh copies five fields into the inherited datas array and
 * pushes each one into the view at the same position. setViews must run before refresh or onClick,
 * since it supplies the context, views and options they use.
 */
package com.mivetia.yiyi.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.mine.designer.DesignServiceActivity;
import com.mivetia.yiyi.activity.mine.designer.authentication.AuthDesignerNameActivity;
import com.mivetia.yiyi.activity.mine.designer.authentication.AuthDesignerTypeActivity;
import com.mivetia.yiyi.activity.mine.designer.authentication.DesignerServiceClauseWebActivity;
import com.mivetia.yiyi.activity.mine.personal.ProvinceActivity;
import com.mivetia.yiyi.base.AbsDataView;

/**
 * 设计师认证信息
 * 
 */
public class AuthDesignerData extends AbsDataView implements View.OnClickListener{
	private String avatarUrl = "";
	private String nickname = "";
	private String servicePhone = "";
	private String shortName = "";
	private String districtCode = "";
	private String tag = "";
	private String imageUrls = "";
	/**
	 * Set by setViews and used by onClick to start activities; null until setViews runs.
	 */
	private Context context;
	private DisplayImageOptions mOptions;
	
	/**
	 * Returns this same instance, not a copy.
	 */
	@Override
	public AuthDesignerData getData() {
		return this;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public String getImageUrls() {
		return imageUrls;
	}

	public String getNickname() {
		return nickname;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public String getShortName() {
		return shortName;
	}

	public String getTag() {
		return tag;
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.name_layout:
			context.startActivity(new Intent(context,AuthDesignerNameActivity.class).putExtra("tag", "name"));
			break;
		case R.id.phone_layout:
			context.startActivity(new Intent(context,AuthDesignerNameActivity.class).putExtra("tag", "phone"));
			break;
		case R.id.addr_layout:
			context.startActivity(new Intent(context,ProvinceActivity.class).putExtra("tag", 4));
			break;
		case R.id.type_layout:
			context.startActivity(new Intent(context,AuthDesignerTypeActivity.class));
			break;
		case R.id.web_layout:
			context.startActivity(new Intent(context,AuthDesignerNameActivity.class).putExtra("tag", "case"));
			break;
		case R.id.clause:
			context.startActivity(new Intent(context,DesignerServiceClauseWebActivity.class));
			break;
		case R.id.service:
			context.startActivity(new Intent(context,DesignServiceActivity.class));
			break;
		}
	}

	@Override
	public void refresh() {
		// Rebuilds datas first so the loop reads the current field values.
		refreshData();
		for (int i = 0; i < dataViews.length; i++) {
			// Null or empty strings are skipped, so that view keeps its old text; for example,
			// nickname "" leaves the name view unchanged. Index 0, the avatar, always passes, so
			// an empty URL still reaches the loader, which shows headphoto through
			// showImageForEmptyUri.
			if (!TextUtils.isEmpty(datas[i]) || i == 0) {
				// Views are told apart by runtime type: an ImageView loads a URL, and any other
				// view is cast to TextView.
				if (dataViews[i] instanceof ImageView) {
					JApplication.getInstance().imageLoader.displayImage(datas[i], (ImageView)dataViews[i], mOptions);
				}else {
					((TextView)dataViews[i]).setText(datas[i]);
				}
			}
		}
		unLockView();
	}
	
	/**
	 * Entries pair with dataViews by position, so this order and the one in setViews must change
	 * together; districtCode and imageUrls are never displayed.
	 */
	private void refreshData() {
		datas = null;
		datas = new String[] {
				avatarUrl,nickname,servicePhone,shortName,tag
		};
	}
	

	/**
	 * The only setter that calls refresh, so a new avatar redraws all five views; the other
	 * setters only store their value.
	 */
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
		refresh();
	}

	/**
	 * Copies every field except avatarUrl and does not refresh; a null argument changes nothing.
	 */
	public void setData(AuthDesignerData authDesignerData) {
		if (authDesignerData != null) {
			setNickname(authDesignerData.getNickname());
			setServicePhone(authDesignerData.getServicePhone());
			setDistrictCode(authDesignerData.getDistrictCode());
			setShortName(authDesignerData.getShortName());
			setTag(authDesignerData.getTag());
			setImageUrls(authDesignerData.getImageUrls());
		}
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public void setImageUrls(String imageUrls) {
		this.imageUrls = imageUrls;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setViews(Context context,View v) {
		this.context = context;
		ImageView iv_designerAvart = (ImageView)v.findViewById(R.id.designer_avatar);
		TextView tv_designerName = (TextView)v.findViewById(R.id.designer_name);
		TextView tv_designerPhone = (TextView)v.findViewById(R.id.designer_phone);
		TextView tv_designerAddr = (TextView)v.findViewById(R.id.designer_addr);
		TextView tv_designerType = (TextView)v.findViewById(R.id.designer_type);
		View nameLayout = v.findViewById(R.id.name_layout);
		View phonelayout = v.findViewById(R.id.phone_layout);
		View addrlayout = v.findViewById(R.id.addr_layout);
		View typeLayout = v.findViewById(R.id.type_layout);
		View webLayout = v.findViewById(R.id.web_layout);
		View service = v.findViewById(R.id.service);
		View clause = v.findViewById(R.id.clause);
		View save = v.findViewById(R.id.save);
		
		nameLayout.setOnClickListener(this);
		phonelayout.setOnClickListener(this);
		addrlayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		webLayout.setOnClickListener(this);
		service.setOnClickListener(this);
		clause.setOnClickListener(this);
		save.setOnClickListener(this);
		// RGB_565 bitmaps with in-sample scaling, headphoto for loading, empty and failed loads,
		// and disk caching only.
		mOptions = (new DisplayImageOptions.Builder()).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).showImageOnLoading(R.drawable.headphoto).showImageForEmptyUri(R.drawable.headphoto)
				.showImageOnFail(R.drawable.headphoto).cacheInMemory(false).cacheOnDisc().build();
		clickViews = new View[]{nameLayout,phonelayout,addrlayout,typeLayout,webLayout,service,clause,save};
		dataViews = new View[]{iv_designerAvart,tv_designerName,tv_designerPhone,tv_designerAddr,tv_designerType};
		lockView();//锁定 txt
	}
}
