/*
 * Serializable conversation summary with latestUpdateDate as a long and the latest message text
 * and id; unlike SessionInfo it has no newMessageNum field.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class SessionData implements Serializable {
    private static final long serialVersionUID = 7767643655664131348L;
    public String groupId;
    public String receiverId;
    public long latestUpdateDate;
    public String latestMessage;
    public String lastMessageId;

    public String nickname;
    public String avatorUrl;
}
