/*
 * Serializable bundle of a shipping address, CartProData lines, payment options and an AmountData
 * summary, grouped into one object.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class OrderConfirmData implements Serializable {
    private static final long serialVersionUID = -5150569654321264227L;
    public ShopAddrData shippingAddressInfo;
    public List<CartProData> productList;
    public List<PayTypeData> paymentTypeList;
    public AmountData amountInfo;
}
