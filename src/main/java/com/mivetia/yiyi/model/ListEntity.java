/*
 * An explore-list item holding a cover image address, an int topic id, an author, a title and a
 * long update time, all reached through plain getters and setters. Unlike most models here it does
 * not implement Serializable, so it cannot go where a Serializable is required.
 */
package com.mivetia.yiyi.model;

/**
 * 探索列表
 * 
 */
public class ListEntity {
	private String faceImageUrl;
	private int specialtopicId;
	private String topicAuthor;
	private String topicTitle;
	private long updatedOn;

	public String getFaceImageUrl() {
		return faceImageUrl;
	}

	public int getSpecialtopicId() {
		return specialtopicId;
	}

	public String getTopicAuthor() {
		return topicAuthor;
	}

	public String getTopicTitle() {
		return topicTitle;
	}

	public long getUpdatedOn() {
		return updatedOn;
	}

	public void setFaceImageUrl(String faceImageUrl) {
		this.faceImageUrl = faceImageUrl;
	}

	public void setSpecialtopicId(int specialtopicId) {
		this.specialtopicId = specialtopicId;
	}

	public void setTopicAuthor(String topicAuthor) {
		this.topicAuthor = topicAuthor;
	}

	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}

	public void setUpdatedOn(long updatedOn) {
		this.updatedOn = updatedOn;
	}

}
