/*
 * Serializable record of one praise on an image. It holds the praise and praiser ids, the target
 * id and type, a cancelled marker, creation and update times, and the praiser's nickname and
 * avatar. Getters and setters store values as given, and toString prints every field.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

/**
 * 圖片點贊
 * 
 */
public class ImagePraiseEntity implements Serializable {
	private String avatarUrl;
	private long createdOn;
	private String objectType;
	private int objectId;
	/**
	 * Held as a String, not a boolean, so callers compare its text; it is null until set.
	 */
	private String cancelled;
	private int praiserId;
	private String nickname;
	private int praiseId;
	/**
	 * createdOn and updatedOn are separate longs, and nothing here keeps updatedOn at or after
	 * createdOn.
	 */
	private long updatedOn;

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getCancelled() {
		return cancelled;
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

	public int getPraiseId() {
		return praiseId;
	}

	public int getPraiserId() {
		return praiserId;
	}

	public long getUpdatedOn() {
		return updatedOn;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setCancelled(String cancelled) {
		this.cancelled = cancelled;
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

	public void setPraiseId(int praiseId) {
		this.praiseId = praiseId;
	}

	public void setPraiserId(int praiserId) {
		this.praiserId = praiserId;
	}

	public void setUpdatedOn(long updatedOn) {
		this.updatedOn = updatedOn;
	}

	@Override
	public String toString() {
		// Output starts with praiseId and ends with avatarUrl, and string fields are quoted, so a
		// null one shows as 'null'.
		final StringBuilder sb = new StringBuilder("ImagePraiseEntity{");
		sb.append("praiseId=").append(praiseId);
		sb.append(", praiserId=").append(praiserId);
		sb.append(", objectId=").append(objectId);
		sb.append(", objectType='").append(objectType).append('\'');
		sb.append(", cancelled='").append(cancelled).append('\'');
		sb.append(", createdOn=").append(createdOn);
		sb.append(", updatedOn=").append(updatedOn);
		sb.append(", nickname='").append(nickname).append('\'');
		sb.append(", avatarUrl='").append(avatarUrl).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
