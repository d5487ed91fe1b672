/*
 * Serializable chat message with a fromMe flag and sendTime as a long; unlike MessageInfo it has
 * no receiverId.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class MessageData implements Serializable {
    private static final long serialVersionUID = 6148281364236464476L;
    public String messageType;
    public String content;
    public String messageId;
    public boolean fromMe;
    public long sendTime;
}
