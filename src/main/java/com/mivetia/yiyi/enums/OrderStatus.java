/*
 * Order states, each tied to a server status code string and a display text. A static map built
 * once from values() looks up a state by its code.
 */
package com.mivetia.yiyi.enums;

import java.util.HashMap;

public enum OrderStatus {
    PAYMENT("101", "待付款"),
    /**
     * Shares the display text 待付款 with PAYMENT, so two codes render the same way.
     */
    UNPAID("103", "待付款"),
    CONFIRMED("104", "待交付"),
    CANCELLED("105", "已取消"),
    DELIVERED("108", "已发货"),
    COMPLETED("109", "已完成"),
    REFUSED("110", "已退款"),
    COMPLAINING("119", "投诉处理中");
    
    private static final HashMap<String, OrderStatus> codeToStatus = new HashMap<>();
    private String code;
    private String description;

    static {
        for (OrderStatus orderStatus : values()) {
            codeToStatus.put(orderStatus.code, orderStatus);
        }
    }

    private OrderStatus(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Exact string match, e.g. "105" gives CANCELLED; an unknown code or null gives null.
     */
    public static OrderStatus fromCode(String code) {
        return codeToStatus.get(code);
    }

    public final String getDescription() {
        return this.description;
    }
}
