/*
 * Serializable order line linking orderId, productId and productItemId; price and listPrice are
 * Strings, so comparing or summing them requires parsing, while quantity is an int.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class OrderItemData implements Serializable {

    private static final long serialVersionUID = 1597142220453386967L;
    public String orderItemId;
    public String orderId;
    public String productId;
    public String productItemId;
    public String productItemName;
    public String imageUrl;
    public String price;
    public String listPrice;
    public int quantity;
    public String status;
}
