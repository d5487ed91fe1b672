/*
 * Immutable pair of an int event code and an untyped payload, which may be null.
 */
package com.mivetia.yiyi.utils.event;

/**
 * EventBus事件：事件码和附带的数据
 */
public class EventMessage {
    private final int code;
    private final Object data;

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
