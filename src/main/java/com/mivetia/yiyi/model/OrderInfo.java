/*
 * Serializable order header; createDate is a long while status and orderType stay Strings.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    private static final long serialVersionUID = 5483093955956614472L;
    public String orderId;
    public long createDate;
    public String orderType;
    public String status;
    public String paymentTypeName;
}
