/*
 * Serializable record of one image comment. It holds ids for the comment, its author, a parent and
 * the target, along with the target type, the text, a long creation time, and the author's
 * nickname and avatar. Values pass through plain getters and setters unchanged, and toString
 * prints all nine fields on one line.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

/**
 * 圖片評論
 * 
 */
public class ImageCommentEntity implements Serializable {
	private int commentId;
	private int commenterId;// 发表人
	/**
	 * parentId is a plain int that is 0 when never set; nothing here links it to another comment
	 * object.
	 */
	private int parentId;
	private int objectId;// 评论目标
	private String objectType;
	private String content;// 评论内容
	/**
	 * Kept as a raw long; toString prints it as a number with no date formatting.
	 */
	private long createdOn;
	private String nickname;
	private String avatarUrl;

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public int getCommentId() {
		return commentId;
	}

	public int getCommenterId() {
		return commenterId;
	}

	public String getContent() {
		return content;
	}

	public long getCreatedOn() {
		return createdOn;
	}

	public String getNickname() {
		return nickname;
	}

	public int getObjectId() {
		return objectId;
	}

	public String getObjectType() {
		return objectType;
	}

	public int getParentId() {
		return parentId;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public void setCommenterId(int commenterId) {
		this.commenterId = commenterId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatedOn(long createdOn) {
		this.createdOn = createdOn;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes, so a null string shows as 'null', while the
		// ints and the long appear bare.
		final StringBuilder sb = new StringBuilder("ImageCommentEntity{");
		sb.append("commentId=").append(commentId);
		sb.append(", commenterId=").append(commenterId);
		sb.append(", parentId=").append(parentId);
		sb.append(", objectId=").append(objectId);
		sb.append(", objectType='").append(objectType).append('\'');
		sb.append(", content='").append(content).append('\'');
		sb.append(", createdOn=").append(createdOn);
		sb.append(", nickname='").append(nickname).append('\'');
		sb.append(", avatarUrl='").append(avatarUrl).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
