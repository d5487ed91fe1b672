/*
 * Serializable item row with four fixed propertyValue slots matching CartProData's; price is a
 * String here while CartProData keeps a double, so copying between them needs a conversion.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class ProductItemData implements Serializable {

    private static final long serialVersionUID = 7833494122315445629L;
    public String itemId;
    public String productId;
    public String propertyValue1;
    public String propertyValue2;
    public String propertyValue3;
    public String propertyValue4;
    public String sku;
    public String price;
    public int quantity;
    public String imageUrl;
    public String effectiveDate;
    public String status;
}
