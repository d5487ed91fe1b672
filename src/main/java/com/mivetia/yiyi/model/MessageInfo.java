/*
 * Serializable message record like MessageData but also carrying receiverId; both store sendTime
 * as a long.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class MessageInfo implements Serializable{
    private static final long serialVersionUID = -135498132951488798L;
    public String content;
    public String messageId;
    public String messageType;
    public String receiverId;
    public boolean fromMe;
    public long sendTime;
}
