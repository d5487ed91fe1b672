/*
 * Carries one user's wish-list profile as public serializable fields, with wishColumns as a list
 * of strings; it has no logic or validation.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class UserWishListInfo implements Serializable{
	
	private static final long serialVersionUID = -8093872714901153781L;
	public String userId;
	public String nickname;
	public String avatar;
	public String introduction;
	public String district;
	public String genger;
	public List<String> wishColumns;

}
