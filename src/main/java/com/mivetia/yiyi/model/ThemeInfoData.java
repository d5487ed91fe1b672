/*
 * Holds one curated theme case with its designer and image URLs, and binds it into a shared list
 * row through setData, which the adapter calls with a view holder. setData shows the case section
 * of the row and fills the designer header and tag labels. It then sends the image list to
 * setFirstImage for the large picture and, when there are two or more URLs, to setLayoutImages for
 * a scrolling strip of the rest. Each image, the more link and, under the "theme" adapter tag, the
 * other-cases link start activities with Intent extras built from these fields.
 */
package com.mivetia.yiyi.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.home.theme.ThemeCaseDetailModeChangeActivity;
import com.mivetia.yiyi.activity.home.theme.ThemeImagePagerActiivty;
import com.mivetia.yiyi.activity.home.theme.ThemeOtherDesignActivity;
import com.mivetia.yiyi.adapter.ThemeAdapter;
import com.mivetia.yiyi.adapter.ViewHolder;
import com.mivetia.yiyi.image.ImageUrlBuilder;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.view.LabelViewLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主题精选详情
 * 
 */
public class ThemeInfoData extends AbsThemeBaseInfo implements Serializable {
	/**
	 * Sent as the "caseId" extra when the more link is tapped.
	 */
	private String caseId;//	案例id
	private String caseName;//	案例名称
	/**
	 * Raw tag string that setData hands to CommonUtils.splitTags to build the label row.
	 */
	private String designerTag;
	private CaseDesignerData designerData;
	private List<CaseImgDetailInfo> caseDetail;
	private String caseDetailsUrl;
	private String caseDesc;
	private int cancelled;
	/**
	 * Fallback picture that setData uses when imageUrls is null, empty, or has an empty first
	 * entry.
	 */
	private String imageUrl;
	/**
	 * Ordered image URLs: entry 0 goes to the large view and entries from 1 on go to the strip;
	 * setData may add to this very list or overwrite its entry 0.
	 */
	private ArrayList<String> imageUrls;
	private String status;
	/**
	 * Shown only when the adapter tag is "otherDesign".
	 */
	private String keyWord;
	private String snspraiseNum;
	// Fills the horizontal strip with every image after the first one
	private void setLayoutImages(LinearLayout layout,final ArrayList<String> list,final Context context){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Clearing first keeps a second call on the same layout from stacking thumbnails on top of
		// those from an earlier call.
		layout.removeAllViews();
		// Starts at 1 because setFirstImage shows entry 0; a null or one-entry list adds nothing
		// and leaves the strip empty.
		for (int i = 1; list != null && i < list.size() ; i++) {
			// Copied into a final local so the click listener opens the pager at this thumbnail's
			// index in the full list, e.g. with three URLs the second thumbnail passes index 2.
			final int finalI= i;
			View itemView = LayoutInflater.from(context).inflate(R.layout.item_scroll_image, null);
			ImageView imageView = (ImageView) itemView.findViewById(R.id.scroll_imgage);
			JApplication.getInstance().imageLoader.displayImage(ImageUrlBuilder.build(list.get(i)), imageView);
			params.setMargins(4, 0, 5, 0);
			layout.addView(itemView, params);
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The whole list goes along so the pager can page across every image, entry 0
					// included.
					context.startActivity(new Intent(context,ThemeImagePagerActiivty.class).putExtra("index", finalI)
							.putStringArrayListExtra("images", list)
							);
				}
			});
		}
		
	}
	
	/**
	 * Reads entry 0 only, so the list must hold at least one element; every call in setData passes
	 * a list of size one or more.
	 */
	private void setFirstImage(ImageView imageView,final ArrayList<String> list,final Context context){
		final String url = list.get(0);
		// An empty URL hides the view; nothing here sets it back to VISIBLE, which is why setData
		// resets it before calling.
		if(TextUtils.isEmpty(url)){
			imageView.setVisibility(View.GONE);
		}else{
			JApplication.getInstance().imageLoader.displayImage(ImageUrlBuilder.build(url), imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View arg0) {
					context.startActivity(new Intent(context,ThemeImagePagerActiivty.class).putExtra("index", 0)
							.putStringArrayListExtra("images", list)
						);
				}
			});
		}
		
	}
	public int getCancelled() {
		return cancelled;
	}
	public String getCaseDesc() {
		return caseDesc;
	}
	public List<CaseImgDetailInfo> getCaseDetail() {
		return caseDetail;
	}
	public String getCaseDetailsUrl() {
		return caseDetailsUrl;
	}
	public String getCaseId() {
		return caseId;
	}
	public String getCaseName() {
		return caseName;
	}
	public CaseDesignerData getDesignerData() {
		return designerData;
	}
	public String getDesignerTag() {
		return designerTag;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public ArrayList<String> getImageUrls() {
		return imageUrls;
	}
	public String getKeyWord() {
		return keyWord;
	}
	public String getSnspraiseNum() {
		return snspraiseNum;
	}
	public String getStatus() {
		return status;
	}
	public void setCancelled(int cancelled) {
		this.cancelled = cancelled;
	}
	public void setCaseDesc(String caseDesc) {
		this.caseDesc = caseDesc;
	}
	public void setCaseDetail(List<CaseImgDetailInfo> caseDetail) {
		this.caseDetail = caseDetail;
	}
	public void setCaseDetailsUrl(String caseDetailsUrl) {
		this.caseDetailsUrl = caseDetailsUrl;
	}
	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}
	public void setCaseName(String caseName) {
		this.caseName = caseName;
	}
	@Override
	public void setData(final ThemeAdapter adapter,ViewHolder helper, final Context context) {
		ImageView iv_designer_avator = (ImageView) helper.findView(R.id.iv_designer_avator);
		TextView tv_designer_name = (TextView) helper.findView(R.id.tv_designer_name);
		TextView tv_designer_addr = (TextView) helper.findView(R.id.tv_designer_addr);
		LabelViewLayout label_layout = (LabelViewLayout) helper.findView(R.id.label_layout);
		HorizontalScrollView scrollView = (HorizontalScrollView) helper.findView(R.id.scrollView);
		ImageView iv_show_first = (ImageView) helper.findView(R.id.iv_show_first) ;
		LinearLayout horizontal_image_layout = (LinearLayout) helper.findView(R.id.horizontal_image_layout) ;
		TextView tv_detial_title = (TextView) helper.findView(R.id.tv_detial_title);
		TextView tv_get_more = (TextView) helper.findView(R.id.tv_get_more);
		TextView tv_detial_msg = (TextView) helper.findView(R.id.tv_detial_msg);
		TextView tv_other_design = (TextView) helper.findView(R.id.tv_other_design);
		
		LinearLayout layout_keywords = (LinearLayout) helper.findView(R.id.layout_keywords);
		TextView tv_keywords = (TextView) helper.findView(R.id.tv_keywords);
		// Both views are reset to VISIBLE on each bind because the image branches below may have
		// set them GONE on these same views in an earlier call.
		scrollView.setVisibility(View.VISIBLE);
		iv_show_first.setVisibility(View.VISIBLE);
		
		// Shows the case section, and hides the product section that ThemeOriginalData.setData
		// uses as well as the section header.
		helper.setVisible(R.id.layout_item1, true);
		helper.setVisible(R.id.layout_item2, false);
		helper.setVisible(R.id.section, false);
		// designerData is dereferenced at once, so it must be set before binding.
		final CaseDesignerData designerData = getDesignerData();
		JApplication.getInstance().imageLoader.displayImage(designerData.getAvatarUrl(), iv_designer_avator, adapter.getDisplayOptions());
		tv_designer_name.setText(designerData.getDesignerName());
		tv_designer_addr.setText(designerData.getShortName());
		label_layout.setLabels(CommonUtils.splitTags(getDesignerTag()));
		ArrayList<String> images= getImageUrls();
		// With no URL list, a one-entry list wrapping imageUrl feeds the large view and the strip
		// stays hidden; an empty imageUrl then hides the large view too.
		if (images == null) {
			scrollView.setVisibility(View.GONE);
			ArrayList<String> list = new ArrayList<String>();
			list.add(getImageUrl());
			setFirstImage(iv_show_first, list, context);
		} else {
			// Zero or one image shows only the large view. This changes the stored imageUrls list
			// itself: imageUrl becomes entry 0 when there is none or it is empty.
			if(images.size()<=1){
				scrollView.setVisibility(View.GONE);
				if(images.size() == 1){
					if( TextUtils.isEmpty(images.get(0))){
						images.set(0, getImageUrl());
					}
				}else {
					images.add(getImageUrl());
				}
				setFirstImage(iv_show_first, images, context);
			}else {
				// Two or more URLs: with four, for example, entry 0 fills the large view and
				// entries 1 to 3 become thumbnails.
				setFirstImage(iv_show_first, images, context);
				setLayoutImages(horizontal_image_layout, images, context);
			}
		}
		
		
		tv_detial_title.setText(getCaseName());
		tv_detial_msg.setText(getCaseDesc());
		tv_get_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The "case" tag travels with caseId to the detail screen.
				context.startActivity(new Intent(context,ThemeCaseDetailModeChangeActivity.class)
						.putExtra("caseId", getCaseId())
						.putExtra("tag", "case"));
			}
		});
		
		// A switch on a String dereferences it, so the adapter tag must not be null; any tag other
		// than the two below leaves both views as they were.
		switch (adapter.getTag()) {
		case "theme":
			// Builds the link text from the designer name and case count, e.g. name N with caseNum
			// 12 reads N的其它经典案例(12).
			tv_other_design.setText(designerData.getDesignerName()+"的其它经典案例("+designerData.getCaseNum()+")");
			layout_keywords.setVisibility(View.GONE);
			tv_other_design.setVisibility(View.VISIBLE);
			tv_other_design.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					context.startActivity(new Intent(context,ThemeOtherDesignActivity.class)
					.putExtra("designerId", designerData.getOdesignerId())
					.putExtra("designerData", designerData)
					);
				}
			});
			break;
		case "otherDesign":
			// Keywords take the place of the other-cases link here; each named case sets the
			// visibility of both views, so a row bound earlier under the other tag is switched
			// over.
			layout_keywords.setVisibility(View.VISIBLE);
			tv_other_design.setVisibility(View.GONE);
			tv_keywords.setText(getKeyWord());
			break;


		default:
			break;
		}
		
	}
	public void setDesignerData(CaseDesignerData designerData) {
		this.designerData = designerData;
	}
	public void setDesignerTag(String designerTag) {
		this.designerTag = designerTag;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setImageUrls(ArrayList<String> imageUrls) {
		this.imageUrls = imageUrls;
	}
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
	public void setSnspraiseNum(String snspraiseNum) {
		this.snspraiseNum = snspraiseNum;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
