/*
 * Groups everything shown for one order: its amounts, the buyer, the order record, its line items
 * and the shipping address, all as public fields.
 */
package com.mivetia.yiyi.model;

import java.util.List;

/**
 * 订单详情
 *
 */
public class ProductOrderDetialInfo {

    private static final long serialVersionUID = -1940409621480831730L;
    public AmountData amountInfo;
    public BuyerInfo buyerInfo;
    public OrderInfo orderInfo;
    public List<ProductList> productList;
    public ShopAddrData shippingAddressInfo;
}
