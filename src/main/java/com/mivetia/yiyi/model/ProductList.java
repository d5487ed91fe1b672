/*
 * Holds one line item of an order as a plain bean, with ids, price, quantity, image, designer and
 * chosen options, set by setters and read back unchanged by getters. Being Serializable, an
 * instance can go through standard Java serialization along with its list of options.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单信息
 *
 */
public class ProductList implements Serializable {
	/**
	 * Defaults to 0 when never set, because it is a primitive int, so a missing value cannot be
	 * told apart from an id of 0.
	 */
	private int commentId;
	/**
	 * Kept as a raw long with no conversion here; its unit depends on whoever sets it.
	 */
	private long createdOn;
	private String designerId;
	private String designerNickname;
	private String imageUrl;
	private int orderItemId;
	/**
	 * Kept as text rather than a number, so any parsing, arithmetic or formatting is the caller's
	 * job.
	 */
	private String price;
	private int productId;
	private int productItemId;
	private String productItemName;
	/**
	 * Kept apart from propOptions; setting one never updates the other, so callers must keep the
	 * two consistent themselves.
	 */
	private List<String> propOptionList;
	private String propOptions;
	private int quantity;
	private String remark;
	private int userId;

	public int getCommentId() {
		return commentId;
	}

	public long getCreatedOn() {
		return createdOn;
	}

	public String getDesignerId() {
		return designerId;
	}

	public String getDesignerNickname() {
		return designerNickname;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getOrderItemId() {
		return orderItemId;
	}

	public String getPrice() {
		return price;
	}

	public int getProductId() {
		return productId;
	}

	public int getProductItemId() {
		return productItemId;
	}

	public String getProductItemName() {
		return productItemName;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this object.
	 */
	public List<String> getPropOptionList() {
		return propOptionList;
	}

	public String getPropOptions() {
		return propOptions;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getRemark() {
		return remark;
	}

	public int getUserId() {
		return userId;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public void setCreatedOn(long createdOn) {
		this.createdOn = createdOn;
	}

	public void setDesignerId(String designerId) {
		this.designerId = designerId;
	}

	public void setDesignerNickname(String designerNickname) {
		this.designerNickname = designerNickname;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setOrderItemId(int orderItemId) {
		this.orderItemId = orderItemId;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setProductItemId(int productItemId) {
		this.productItemId = productItemId;
	}

	public void setProductItemName(String productItemName) {
		this.productItemName = productItemName;
	}

	/**
	 * Stores the caller's list by reference, not a copy, so later changes by the caller are
	 * visible here.
	 */
	public void setPropOptionList(List<String> propOptionList) {
		this.propOptionList = propOptionList;
	}

	public void setPropOptions(String propOptions) {
		this.propOptions = propOptions;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
