/*
 * Summarizes one wish-list item as public fields; isAuth is an int, not a boolean, so callers
 * compare it against numbers.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class WishItemInfo implements Serializable{

	private static final long serialVersionUID = -8218097462916027465L;

	public String wishTitle;
	public String wishDescription;
	public String imageUrl;
	public String imageNum;
	public String wishlistId;
	public int isAuth;

}
