/*
 * Holds one picture entry of a special topic: its caption, type, image URL, the id of the object
 * it links to, a sort position and a target. Values are only stored and returned.
 */
package com.mivetia.yiyi.model;

public class SpecialTopicPicsData {
    private String imageText;
    private String imageType;
    private String imageUrl;
    private int linkObjectId;
    /**
     * Only stored here; nothing in this class sorts entries by it.
     */
    private int sortOrder;
    /**
     * Typed as Object, so it holds whatever the setter received. Callers must check its runtime
     * type before using it.
     */
    private Object targetUrl;

    public String getImageText() {
        return imageText;
    }

    public String getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLinkObjectId() {
        return linkObjectId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public Object getTargetUrl() {
        return targetUrl;
    }

    public void setImageText(String imageText) {
        this.imageText = imageText;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkObjectId(int linkObjectId) {
        this.linkObjectId = linkObjectId;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTargetUrl(Object targetUrl) {
        this.targetUrl = targetUrl;
    }
}
