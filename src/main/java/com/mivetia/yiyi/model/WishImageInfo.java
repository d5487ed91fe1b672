/*
 * Describes one image in a wish list and links item, product, product item, designer and wish-list
 * ids. The price is kept as a String and createdOn as a long; every field is public and
 * unvalidated.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class WishImageInfo implements Serializable {

	private static final long serialVersionUID = 3651258582397336118L;
	public String itemId;
	public String productId;
	public String productItemId;
	public String imageUrl;
	public String designerId;
	public String designerNickname;
	public String price;
	public String wishlistId;
	public long createdOn;
	public String customTag;
	public String avatarUrl;
	public String description;

}
