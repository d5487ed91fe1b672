/*
 * Serializable pair of a case image's description and address, exposed through plain getters and
 * setters; both stay null until set.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class CaseImgDetailInfo implements Serializable{
	private String caseImgDesc;
	private String caseImgUrl;
	public String getCaseImgDesc() {
		return caseImgDesc;
	}
	public String getCaseImgUrl() {
		return caseImgUrl;
	}
	public void setCaseImgDesc(String caseImgDesc) {
		this.caseImgDesc = caseImgDesc;
	}
	public void setCaseImgUrl(String caseImgUrl) {
		this.caseImgUrl = caseImgUrl;
	}

}
