/*
 * Serializable set of monetary amounts held as doubles, with an int item quantity; no totals are
 * computed here.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class AmountData implements Serializable {
    private static final long serialVersionUID = -5494521171842752075L;
    public double totalAmount;
    public double discountAmount;
    public double paymentAmount;
    public double shippingCost;
    public int quantity;
}
