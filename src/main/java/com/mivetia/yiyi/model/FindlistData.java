/*
 * Serializable catalog entry with ids, names, a description, an image address, two long time
 * fields and a nested list of ChildrenEntity items. Its getters and setters store and return
 * values unchanged.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class FindlistData implements  Serializable{
	private int catalogId;
	private String catalogName;
	private String catalogType;
	/**
	 * The list is held by reference: setChildren keeps the caller's list and getChildren returns
	 * that same list, so a change through either side shows on both. It is null until set.
	 */
	private List<ChildrenEntity> children;
	private long createdOn;
	private String description;
	private String imageUrl;
	/**
	 * logoUrl, targetUrl and title are typed Object, so callers must check and cast the runtime
	 * type before treating them as text.
	 */
	private Object logoUrl;
	/**
	 * parentId and rootId are plain ints that read 0 when never set.
	 */
	private int parentId;
	private int rootId;
	private Object targetUrl;
	private Object title;
	private long updatedOn;
	public int getCatalogId() {
		return catalogId;
	}
	public String getCatalogName() {
		return catalogName;
	}
	public String getCatalogType() {
		return catalogType;
	}
	public List<ChildrenEntity> getChildren() {
		return children;
	}
	public long getCreatedOn() {
		return createdOn;
	}
	public String getDescription() {
		return description;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public Object getLogoUrl() {
		return logoUrl;
	}
	public int getParentId() {
		return parentId;
	}
	public int getRootId() {
		return rootId;
	}
	public Object getTargetUrl() {
		return targetUrl;
	}
	public Object getTitle() {
		return title;
	}
	public long getUpdatedOn() {
		return updatedOn;
	}
	public void setCatalogId(int catalogId) {
		this.catalogId = catalogId;
	}
	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}
	public void setCatalogType(String catalogType) {
		this.catalogType = catalogType;
	}
	public void setChildren(List<ChildrenEntity> children) {
		this.children = children;
	}
	public void setCreatedOn(long createdOn) {
		this.createdOn = createdOn;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setLogoUrl(Object logoUrl) {
		this.logoUrl = logoUrl;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public void setRootId(int rootId) {
		this.rootId = rootId;
	}
	public void setTargetUrl(Object targetUrl) {
		this.targetUrl = targetUrl;
	}
	public void setTitle(Object title) {
		this.title = title;
	}
	public void setUpdatedOn(long updatedOn) {
		this.updatedOn = updatedOn;
	}
	

}
