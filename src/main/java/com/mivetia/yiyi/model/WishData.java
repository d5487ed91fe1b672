/*
 * Describes one wish list as public serializable fields; imageNum is kept as a String, while
 * shareable is a boolean that defaults to false.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class WishData implements Serializable{

	private static final long serialVersionUID = -8612182827596230304L;
	
	public String wishListId;
	public String wishTitle;
	public String wishDescription;
	public String imageUrl;
	public String imageNum;


    public boolean shareable;
}
