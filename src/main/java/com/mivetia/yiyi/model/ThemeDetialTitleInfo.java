/*
 * Holds the header data of a topic detail page as a plain bean: the topic id, name, title,
 * description and image URL, its counters (likes, PV and snspraiseNum), a comments string and a
 * cancelled value. All values are primitives or strings, stored by the setters and returned
 * unchanged by the getters.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

/**
 * 主题案例详情
 *
 */
public class ThemeDetialTitleInfo implements Serializable {
    /**
     * Kept as an int rather than a boolean; this class gives no meaning to its values, and it
     * defaults to 0 when never set.
     */
    private int cancelled;
    /**
     * A String, not a count like the int counters beside it, so it is returned exactly as set.
     */
    private String comments;
    private String imageUrl;
    /**
     * Like PV and snspraiseNum, this defaults to 0 when never set, because it is a primitive int.
     */
    private int likeNum;
    /**
     * Reached only through getPV and setPV, which keep the upper-case spelling of the field.
     */
    private int PV;
    private int snspraiseNum;
    private String topicDesc;
    private int topicId;
    private String topicName;
    private String topicTitle;

    public int getCancelled() {
        return cancelled;
    }

    public String getComments() {
        return comments;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getPV() {
        return PV;
    }

    public int getSnspraiseNum() {
        return snspraiseNum;
    }

    public String getTopicDesc() {
        return topicDesc;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setCancelled(int cancelled) {
        this.cancelled = cancelled;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setPV(int PV) {
        this.PV = PV;
    }

    public void setSnspraiseNum(int snspraiseNum) {
        this.snspraiseNum = snspraiseNum;
    }

    public void setTopicDesc(String topicDesc) {
        this.topicDesc = topicDesc;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
}
