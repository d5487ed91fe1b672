/*
 * Serializable order summary whose amount, quantity and date are all Strings, with a nested
 * orderItems list of OrderItemData.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class OrderListData implements Serializable {
    private static final long serialVersionUID = 5051227281042095631L;
    public String orderId;
    public String paymentStatus;
    public String orderStatus;
    public String paymentTypeName;
    public String orderAmount;
    public String quantity;
    public String orderDate;
    public String orderImageUrl;

    public String designerId;
    public String designerSiteName;

    /**
     * These three flags start false when an instance is built with new.
     */
    public boolean complaintable = false;
    public boolean ordercommented = false;
    public boolean sendable = false;

    public List<OrderItemData> orderItems;
}
