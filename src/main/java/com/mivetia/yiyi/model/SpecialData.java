/*
 * Holds one special topic as a plain bean: its id, title, author, summary, cover image URL, link
 * URL, and created and updated times. Setters store what they are given and getters return it
 * unchanged, with no checks or conversion.
 */
package com.mivetia.yiyi.model;

/**
 * 专题
 *
 */
public class SpecialData {
    /**
     * Kept as raw longs, like updatedOn below, with no unit or conversion applied in this class.
     */
    private long createdOn;
    private String faceImageUrl;
    /**
     * Defaults to 0 when never set, as a primitive int.
     */
    private int specialtopicId;
    private String topicAuthor;
    private String topicSummary;
    private String topicTitle;
    /**
     * Stored as the raw string it was given; nothing here checks that it is a usable URL.
     */
    private String topicUrl;
    private long updatedOn;

    public long getCreatedOn() {
        return createdOn;
    }

    public String getFaceImageUrl() {
        return faceImageUrl;
    }

    public int getSpecialtopicId() {
        return specialtopicId;
    }

    public String getTopicAuthor() {
        return topicAuthor;
    }

    public String getTopicSummary() {
        return topicSummary;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public long getUpdatedOn() {
        return updatedOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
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

    public void setTopicSummary(String topicSummary) {
        this.topicSummary = topicSummary;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }

    public void setUpdatedOn(long updatedOn) {
        this.updatedOn = updatedOn;
    }
}
