/*
 * Plain holder for a category, designer and supplier id as ints and a user id as a String; unset
 * int fields read as 0 and an unset userId reads as null.
 */
package com.mivetia.yiyi.model;

public class TransfromData {
	private int categoryId;
	private int designerId;
	private int supplierid;
	private String userId;
	public int getCategoryId() {
		return categoryId;
	}
	public int getDesignerId() {
		return designerId;
	}
	public int getSupplierid() {
		return supplierid;
	}
	public String getUserId() {
		return userId;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public void setDesignerId(int designerId) {
		this.designerId = designerId;
	}
	public void setSupplierid(int supplierid) {
		this.supplierid = supplierid;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
