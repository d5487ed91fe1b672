/*
 * Holds one user's profile as a mutable bean: ids for the user, designer and wish list, phone and
 * display details, a token string, location fields, a user type, and two flags for designer status
 * and certification. Every setter stores its argument as given with no checks, and every getter
 * returns the stored value. Unset String fields therefore read as null, and certified reads as
 * false. Implementing Serializable with a fixed serialVersionUID lets instances be written to an
 * object stream and read back.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

/** 用户信息 */
public class UserData implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable after compatible edits to the class;
	 * changing it makes earlier written instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2550845737631511402L;

	/** 用户ID */
	private String userId;

	/** 设计师id字段 */
	private String designerId;

	/** 心愿单id */
	private String wishListId;

	/** 用户手机号 */
	private String mobilePhone;
	/** 用户昵称 */
	private String nickname;
	/** 用户头像图片链接 */
	private String avatarUrl;
	/** 设计师预览背景图片 */
	private String backgroundUrl;
	/** 设计师简介 */
	private String introduction;
	/** 签名 */
	private String uToken;
	/** 是否设计师 */
	private String isDesigner;
	/** 性别 */
	private String gender;
	/** 行政区划代码 */
	private String districtCode;
	/** 所在区域全名 */
	private String districtFullName;
	/** 所在小区名称 */
	private String siteName;
	/** 用户类型 */
	private String userType;
	/** 是否已认证 */
	private boolean certified;

	/**
	 * Returns null until setDesignerId is called; nothing here ties this id to userId or to
	 * isDesigner.
	 */
	public String getDesignerId() {
		return designerId;
	}

	public void setDesignerId(String designerId) {
		this.designerId = designerId;
	}

	/**
	 * 设置用户id
	 * @param userId
     */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getWishListId() {
		return wishListId;
	}

	public void setWishListId(String wishListId) {
		this.wishListId = wishListId;
	}

	/**
	 * 获取用户id
	 * 
	 * @return
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * 获取用户手机号
	 * 
	 * @return
	 */
	public String getMobilePhone() {
		return mobilePhone;
	}

	/**
	 * 设置用户手机号
	 * 
	 * @param mobilePhone
	 */
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	/**
	 * 获取用户昵称
	 * 
	 * @return
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * 设置用户昵称
	 * 
	 * @param nickname
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * 获取用户头像图片链接
	 * 
	 * @return
	 */
	public String getAvatarUrl() {
		return avatarUrl;
	}

	/**
	 * 设置用户头像图片链接
	 * 
	 * @param avatarUrl
	 */
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	public void setBackgroundUrl(String backgroundUrl) {
		this.backgroundUrl = backgroundUrl;
	}

	/**
	 * 获取设计师简介
	 * 
	 * @return
	 */
	public String getIntroduction() {
		return introduction;
	}

	/**
	 * 设置设计师简介
	 * 
	 * @param introduction
	 */
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	/**
	 * 获取uToken
	 * @return
	 */
	public String getuToken() {
		// The accessor names keep the field's lowercase u, which gives getuToken and setuToken.
		return uToken;
	}

	/**
	 * 设置uToken
	 * @param uToken
	 */
	public void setuToken(String uToken) {
		this.uToken = uToken;
	}

	/**
	 * 获取是否是设计师
	 * 
	 * @return
	 */
	public String getIsDesigner() {
		// Designer status is stored as text, not as a boolean like certified, so callers compare
		// string values.
		return isDesigner;
	}

	/**
	 * 设置是否是设计师
	 * 
	 * @param isDesigner
	 */
	public void setIsDesigner(String isDesigner) {
		this.isDesigner = isDesigner;
	}

	/**
	 * 获取性别
	 * 
	 * @return
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * 设置性别
	 * 
	 * @param gender
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * 获取行政区划代码
	 * 
	 * @return
	 */
	public String getDistrictCode() {
		return districtCode;
	}

	/**
	 * 设置行政区划代码
	 * 
	 * @param districtCode
	 */
	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	/**
	 * 获取所在区域全名
	 * 
	 * @return
	 */
	public String getDistrictFullName() {
		return districtFullName;
	}

	/**
	 * 设置所在区域全名
	 * 
	 * @param districtFullName
	 */
	public void setDistrictFullName(String districtFullName) {
		this.districtFullName = districtFullName;
	}

	/**
	 * 获取所在小区名称
	 * 
	 * @return
	 */
	public String getSiteName() {
		return siteName;
	}

	/**
	 * 设置所在小区名称
	 * 
	 * @param siteName
	 */
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	/**
	 * The user type is free text; this class defines no allowed values.
	 */
	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * Uses the is prefix of a boolean property and reads false until setCertified(true) is called.
	 */
	public boolean isCertified() {
		return certified;
	}

	public void setCertified(boolean certified) {
		this.certified = certified;
	}

	/**
	 * Returns the class constant; static fields are not part of an instance's serialized state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
