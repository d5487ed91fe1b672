/*
 * Serializable cart line linking cartId, productItemId and productId, with an int quantity and a
 * double price.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class CartProData implements Serializable {
    private static final long serialVersionUID = 6479324973116751349L;
    public String cartItemId;
    public String cartId;
    public String productItemId;
    public String productId;
    public String productName;
    public String sku;
    public int quantity;
    public double price;
    /**
     * Four fixed property slots; a product needing a fifth value would need a new field here.
     */
    public String propertyValue1;
    public String propertyValue2;
    public String propertyValue3;
    public String propertyValue4;
    public String storeId;
    public String imageUrl;
    public String skuName;
    public String createdOn;
    public String updatedOn;
}
