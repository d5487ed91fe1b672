/*
 * Serializable holder for the designer details attached to a case design. Every field is private,
 * with a plain getter and setter and no validation. Strings stay null and the two ints stay 0
 * until set, so reading a fresh object gives null or 0.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

/**
 * @category 设计方案详情页的设计引用包含的设计师信息
 */
public class CaseDesignerData implements Serializable {
	/**
	 * Avatar image address, stored exactly as given.
	 */
	private String avatarUrl;
	private int caseNum;//设计师创建的设计方案数
	private String designerName;//设计师名字
	private String districtCode;//地址码
	/**
	 * The contact fields from email through weiBlog are stored without format checks, and each may
	 * be null.
	 */
	private String email;
	private String mobileNo;
	/**
	 * An int id read and written only through getOdesignerId and setOdesignerId; it is 0 when
	 * never set.
	 */
	private int odesignerId;
	private String qqNo;
	private String shortName;//简称
	private String tumblrNo;
	private String wechatNo;
	private String weiBlog;
	private String workUrl;//作品集链接
	/**
	 * The accessors below return and replace the stored references directly; a setter call is the
	 * only way a value changes.
	 */
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public int getCaseNum() {
		return caseNum;
	}
	public String getDesignerName() {
		return designerName;
	}
	public String getDistrictCode() {
		return districtCode;
	}
	public String getEmail() {
		return email;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public int getOdesignerId() {
		return odesignerId;
	}
	public String getQqNo() {
		return qqNo;
	}
	public String getShortName() {
		return shortName;
	}
	public String getTumblrNo() {
		return tumblrNo;
	}
	public String getWechatNo() {
		return wechatNo;
	}
	public String getWeiBlog() {
		return weiBlog;
	}
	public String getWorkUrl() {
		return workUrl;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public void setCaseNum(int caseNum) {
		this.caseNum = caseNum;
	}
	public void setDesignerName(String designerName) {
		this.designerName = designerName;
	}
	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public void setOdesignerId(int odesignerId) {
		this.odesignerId = odesignerId;
	}
	public void setQqNo(String qqNo) {
		this.qqNo = qqNo;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public void setTumblrNo(String tumblrNo) {
		this.tumblrNo = tumblrNo;
	}
	public void setWechatNo(String wechatNo) {
		this.wechatNo = wechatNo;
	}
	public void setWeiBlog(String weiBlog) {
		this.weiBlog = weiBlog;
	}
	public void setWorkUrl(String workUrl) {
		this.workUrl = workUrl;
	}
	

	
}
