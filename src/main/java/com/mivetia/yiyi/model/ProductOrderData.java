/*
 * Serializable pair of an order id and an orderDate stored as a long.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class ProductOrderData implements Serializable {
    private static final long serialVersionUID = 2040104100236317894L;
    public String orderId;
    public long orderDate;
}
