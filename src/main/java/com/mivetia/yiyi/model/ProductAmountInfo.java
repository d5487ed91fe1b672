/*
 * Serializable amounts where totalAmount is a float but discountAmount and shippingCost are
 * Strings, with days as an int.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class ProductAmountInfo implements Serializable {
    private static final long serialVersionUID = 6943481910637229590L;
    public String discountAmount;
    public String shippingCost;
    public float totalAmount;
    public int days;
}
