/*
 * Serializable conversation summary matching SessionData plus newMessageNum, which is kept as a
 * String, so it must be parsed before use as a count.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class SessionInfo implements Serializable{

    private static final long serialVersionUID = -8799822837749999376L;
    public String groupId;
    public String receiverId;
    public long latestUpdateDate;
    public String latestMessage;
    public String lastMessageId;
    public String newMessageNum;

    public String nickname;
    public String avatorUrl;
}
