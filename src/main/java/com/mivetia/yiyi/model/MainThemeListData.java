/*
 * Serializable entry for one user's theme: status, topic id, name, title, description, image
 * address, an int PV and a comments string, all reached through plain accessors.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

/**
 * 一位用户的主题信息
 * 
 */
public class MainThemeListData implements Serializable {
	private String status;
	/**
	 * topicId is held as a String, not a number.
	 */
	private String topicId;
	/**
	 * The only numeric field; it defaults to 0 and is reached through getPV and setPV.
	 */
	private int PV;
	private String imageUrl;
	private String topicName;
	private String topicDesc;
	private String topicTitle;
	/**
	 * A String, not a count or a list, returned exactly as stored.
	 */
	private String comments;
	public String getComments() {
		return comments;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public int getPV() {
		return PV;
	}
	public String getStatus() {
		return status;
	}
	public String getTopicDesc() {
		return topicDesc;
	}
	public String getTopicId() {
		return topicId;
	}
	public String getTopicName() {
		return topicName;
	}
	public String getTopicTitle() {
		return topicTitle;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setPV(int pV) {
		PV = pV;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTopicDesc(String topicDesc) {
		this.topicDesc = topicDesc;
	}
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}

	
	
}
