/*
 * Serializable bundle for one image: its item id, the designer's avatar and nickname, a
 * description, and lists of comments and praises. Values pass through getters and setters
 * unchanged, and toString prints all six fields.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 方案图片点赞数和评论
 * 
 */
public class ImageCommentAndPraiseEntity implements Serializable {
	private String avatarUrl;
	private String description;
	private String designerNickname;
	private int itemId;// id
	/**
	 * Both lists are stored by reference and stay null until set, so check them before iterating.
	 */
	private List<ImageCommentEntity> commentList;// 评论
	private List<ImagePraiseEntity> praiseList;// 点赞

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public List<ImageCommentEntity> getCommentList() {
		return commentList;
	}

	public String getDescription() {
		return description;
	}

	public String getDesignerNickname() {
		return designerNickname;
	}

	public int getItemId() {
		return itemId;
	}

	public List<ImagePraiseEntity> getPraiseList() {
		return praiseList;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setCommentList(List<ImageCommentEntity> commentList) {
		this.commentList = commentList;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDesignerNickname(String designerNickname) {
		this.designerNickname = designerNickname;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public void setPraiseList(List<ImagePraiseEntity> praiseList) {
		this.praiseList = praiseList;
	}


	@Override
	public String toString() {
		// Each list prints through its own toString, so every nested comment and praise expands
		// inline; a null list prints as null.
		final StringBuilder sb = new StringBuilder("ImageCommentAndPraiseEntity{");
		sb.append("itemId=").append(itemId);
		sb.append(", avatarUrl='").append(avatarUrl).append('\'');
		sb.append(", designerNickname='").append(designerNickname).append('\'');
		sb.append(", description='").append(description).append('\'');
		sb.append(", praiseList=").append(praiseList);
		sb.append(", commentList=").append(commentList);
		sb.append('}');
		return sb.toString();
	}
}
