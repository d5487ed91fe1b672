/*
 * Serializable aggregate bundling OrderInfo, BuyerInfo, DesignerInfo, a DesignServiceItem list and
 * ProductAmountInfo into one object.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class ProductOrderInfo implements Serializable {
    private static final long serialVersionUID = -1940409621480831730L;
    public OrderInfo orderInfo;
    public BuyerInfo buyerInfo;
    public DesignerInfo designerInfo;
    public List<DesignServiceItem> serviceList;
    public ProductAmountInfo amountInfo;
}
