/*
 * Serializable comment record; rating is an int and createOn a long, with no range check on either
 * value.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class CommentInfo implements Serializable {
    private static final long serialVersionUID = 7846150097552677146L;
    public String commentId;
    public String userId;
    public String nickname;
    public int rating;
    public long createOn;
    public String content;
}
