/*
 * Serializable record of one favourite, holding an image address and three ids: itemId, productId
 * and wishListId.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class FavouriteListInfo implements Serializable{
	/**
	 * All four fields stay null until set, and the ids are kept as strings, so nothing here parses
	 * them as numbers.
	 */
	private String imageUrl;
	private String itemId;
	private String productId;
	private String wishListId;
	public String getImageUrl() {
		return imageUrl;
	}
	public String getItemId() {
		return itemId;
	}
	public String getProductId() {
		return productId;
	}
	public String getWishListId() {
		return wishListId;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setWishListId(String wishListId) {
		this.wishListId = wishListId;
	}

	

}
